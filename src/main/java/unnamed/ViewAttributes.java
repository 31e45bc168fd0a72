/*
 * Stores a flat set of public, mutable view attribute values with no methods, so callers read and
 * write fields directly. Nothing is validated, and unset fields keep Java defaults: zero for
 * numbers, false for booleans, null for strings and drawables.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Plain holder of view attribute values.
 */
public class ViewAttributes {
    public String title;
    public String label;
    public String hint;
    public int textSize;
    public int tintColor;
    /**
     * All drawable fields stay null until assigned, so readers must handle null.
     */
    public Drawable backgroundDrawable;
    public Drawable iconDrawable;
    public Drawable iconStart;
    public Drawable iconEnd;
    public int elevation;
    public int strokeWidth;
    public int cornerRadius;
    public int paddingStart;
    public int paddingEnd;
    public float rotation;
    /**
     * scaleX and scaleY start at 0 unless set, unlike a View's default scale of 1.
     */
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    /**
     * Defaults to 0 like every float field here, not the 1.0 of a fully opaque view.
     */
    public float alpha;
    public float alphaStart;
    public float alphaEnd;
    public float weight;
    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;
    public int rowCount;
    public int columnCount;
    public int innerPadding;
    public int outerPadding;
    public int lineSpacing;
    public int mode;
    public int type;
    public int level;
    public int sortOrder;
    public int gravity;
    /**
     * Defaults to false, as do all boolean flags below, including isVisible.
     */
    public boolean isEnabled;
    public boolean isEnabledByDefault;
    public boolean isSelected;
    public boolean isFocusable;
    public boolean isChecked;
    public boolean isClickable;
    public boolean isPressed;
    public boolean isExpanded;
    public boolean isVisible;
    public boolean isAnimated;
    public int duration;
    public int delay;
    public int startOffset;
    public int endOffset;
    public int insetTop;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int marginTop;
    public int marginBottom;
    public int marginStart;
    public int auxValue;
    public int itemCount;
    public Drawable progressDrawable;
    public Drawable trackDrawable;
    public Drawable foregroundDrawable;
    public Drawable overlayDrawable;
    public Drawable auxDrawable;
}
