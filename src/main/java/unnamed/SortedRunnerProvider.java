package unnamed;

import java.util.Comparator;

public class SortedRunnerProvider extends RunnerProvider {

    private final RunnerProvider delegate;
    private final Comparator<RunnerDescription> comparator;

    public SortedRunnerProvider(RunnerProvider delegate, Comparator<RunnerDescription> comparator) {
        this.delegate = delegate;
        this.comparator = comparator;
    }

    @Override
    public Runner getRunner() {
        Runner runner = delegate.getRunner();

        // apply the comparator's ordering to the runner.
        RunnerSorter newRunner = new RunnerSorter(comparator);
        newRunner.sort(runner);

        // The delegate's own runner instance is returned; any ordering comes from the sort call
        // above.
        return runner;
    }
}
