package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.necer.calendar.BaseCalendar;

import java.util.ArrayList;
import java.util.List;

public class CalendarLayoutManager {
    private BaseCalendar calendar;
    private CalendarMode mode;
    private CalendarDate pivotDate;
    private List<CalendarDate> dates;
    private int rowCount;
    private List<RectF> cellRects;
    private List<CalendarDate> checkedDates;
    private Rect bounds;
    private GestureDetector gestureDetector;

    //region Constructors

    public CalendarLayoutManager(BaseCalendar calendar, CalendarDate pivotDate, CalendarMode mode) {
        this.calendar = calendar;
        this.mode = mode;
        this.pivotDate = pivotDate;
        // Month mode builds a full grid around the pivot; week mode builds one week.
        this.dates = (mode == CalendarMode.MONTH)
                ? CalendarUtils.getMonthDates(pivotDate, calendar.getFirstDayOfWeek(), calendar.bNr())
                : CalendarUtils.getWeekDates(pivotDate, calendar.getFirstDayOfWeek());
        // Assumes a multiple of seven dates: 42 dates give 6 rows, 7 give 1.
        this.rowCount = this.dates.size() / 7;
        // One empty rect per date, same index as dates; they get real coordinates only through
        // getCellRect.
        this.cellRects = createCellRects();
        this.checkedDates = calendar.getTotalCheckedDateList();
        // Bounds are captured once here; later size changes are not reflected, unlike
        // getViewHeight.
        this.bounds = new Rect(0, 0, calendar.getMeasuredWidth(), calendar.getMeasuredHeight());

        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes handleTouchEvent report the down event as handled.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < cellRects.size(); i++) {
                    RectF cellRect = cellRects.get(i);
                    // Coordinates are truncated to int; cells not yet laid out are empty and never
                    // match.
                    if (cellRect.contains((int) e.getX(), (int) e.getY())) {
                        CalendarDate date = dates.get(i);
                        onDateClick(date);
                        // Only the first matching cell is clicked.
                        break;
                    }
                }
                return true;
            }
        };

        this.gestureDetector = new GestureDetector(calendar.getContext(), gestureListener);
    }

    //endregion

    //region Accessor Methods

    public CalendarDate getPivotDate() {
        return pivotDate;
    }

    public CalendarMode getMode() {
        return mode;
    }

    public Rect getBounds() {
        return bounds;
    }

    public List<CalendarDate> getDateList() {
        return dates;
    }

    public List<CalendarDate> getDates() {
        return dates;
    }

    public List<CalendarDate> getCheckedDates() {
        return checkedDates;
    }

    public int getViewHeight() {
        return calendar.getMeasuredHeight();
    }

    public int getFourFifthsHeight() {
        // Multiply before divide in integers: height 1000 gives 800.
        return calendar.getMeasuredHeight() * 4 / 5;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    public CalendarDate getFirstDate() {
        // Month mode returns day 1 of the pivot's month, not the grid's first cell, which may be
        // in the previous month.
        return mode == CalendarMode.MONTH
                ? new CalendarDate(pivotDate.getYear(), pivotDate.getMonthOfYear(), 1)
                : dates.get(0);
    }

    public int getScrollOffset() {
        return getScrollOffsetForDate(getDefaultDate());
    }

    /**
     * Preference: first checked date in view, then today if shown, then the first cell.
     */
    public CalendarDate getDefaultDate() {
        CalendarDate todayz = new CalendarDate();

        if (getVisibleCheckedDates().size() != 0) {
            return getVisibleCheckedDates().get(0);
        } else {
            if (dates.contains(todayz)) {
                return todayz;
            } else {
                return dates.get(0);
            }
        }
    }

    public CalendarBackground getBackground() {
        return calendar.getCalendarBackground();
    }

    public CalendarPainter getPainter() {
        return calendar.getCalendarPainter();
    }

    public CalendarAdapter getAdapter() {
        return calendar.getCalendarAdapter();
    }

    //endregion

    //region Instance Methods

    private List<RectF> createCellRects() {
        List<RectF> cellRects = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            cellRects.add(new RectF());
        }
        return cellRects;
    }

    public List<CalendarDate> getVisibleCheckedDates() {
        List<CalendarDate> visibleCheckedDates = new ArrayList<>();

        for (int i = 0; i < dates.size(); i++) {
            CalendarDate date = dates.get(i);
            if (checkedDates != null) {
                if (checkedDates.contains(date)) {
                    visibleCheckedDates.add(date);
                }
            }
        }

        return visibleCheckedDates;
    }

    public CalendarDate getMiddleDate() {
        // Index is size/2 + 1: 42 dates give 22, 7 give 4; fewer than two dates throw.
        return this.dates.get((this.dates.size() / 2 + 1));
    }

    public boolean isDateInView(CalendarDate date) {
        // In month mode, grid cells from adjacent months are not in view.
        if (mode == CalendarMode.MONTH) {
            return CalendarUtils.isSameMonth(date, pivotDate);
        } else {
            return dates.contains(date);
        }
    }

    public boolean isDateEnabled(CalendarDate date) {
        return calendar.xB5(date);
    }

    public RectF getCellRect(int row, int column) {
        // Row-major order: row 2, column 3 is index 17.
        int index = row * 7 + column;
        RectF rect = cellRects.get(index);
        // The cached rect is mutated and returned, not copied.
        return layoutCell(rect, row, column);
    }

    public void layoutAllCells() {
        for (int row = 0; row < this.rowCount; row++) {
            for (int column = 0; column < 7; column++) {
                getCellRect(row, column);
            }
        }
    }

    public int getScrollOffsetForDate(CalendarDate date) {
        // An absent date gives index -1, so row 0 and offset 0.
        int index = dates.indexOf(date);
        int row = index / 7;
        // Integer math: height 1000 gives 200 per row for 5 rows, otherwise 160.
        int cellHeight = this.rowCount == 5 ? (calendar.getMeasuredHeight() / 5) : ((calendar.getMeasuredHeight() / 5) * 4 / 5);
        return cellHeight * row;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private RectF layoutCell(RectF rect, int row, int column) {
        float width = (float) calendar.getMeasuredWidth();
        float height = (float) calendar.getMeasuredHeight();
        float left, top, right, bottom;

        // Height 1000 with 5 rows gives cells 200 high.
        if (this.rowCount == 5 || this.rowCount == 1) {
            // 5 rows or a single week row: the cells fill the whole height
            float cellHeight = height / this.rowCount;
            left = (float) column * width / 7;
            top = (float) row * cellHeight;
            right = left + width / 7;
            bottom = top + cellHeight;
        } else {
            // Any other row count: each row is 4/5 of a fifth of the height
            float cellHeight = (height / 5) * 4 / 5;
            // Center each cell vertically within a fifth of the height
            float topOffset = (height / 5 - cellHeight) / 2;

            left = (float) column * width / 7;
            top = (float) row * cellHeight;
            right = left + width / 7;
            bottom = top + cellHeight;

            rect.set(left, top + topOffset, right, bottom + topOffset);

            return rect;
        }

        rect.set(left, top, right, bottom);
        return rect;
    }

    //endregion

    //region Helper Methods

    private void onDateClick(CalendarDate date) {
        // In month mode, clicks on previous and next month cells go to separate calendar calls;
        // all others to the third.
        if (mode == CalendarMode.MONTH && CalendarUtils.isPreviousMonth(date, pivotDate)) {
            calendar.MyzCwAep(date);
        } else if (mode == CalendarMode.MONTH && CalendarUtils.isNextMonth(date, pivotDate)) {
            calendar.FoEQGLRKZE(date);
        } else {
            calendar.Eb3Ozf6(date);
        }
    }

    //endregion

}
