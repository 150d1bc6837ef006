package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

class TaskRunnerTest {
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private Task task(String name) {
        return (monitor, presenter) -> {
            events.add(name + (Display.getCurrent() == null ? " ran off the UI thread" : " ran in the UI thread"));
            TaskContext.create(monitor, presenter).checkCancelled();
            return listener -> events.add(name + " result");
        };
    }

    @Test
    void runsTasksOneAtATimeAndHandsOnTheirResults() {
        Display display = Display.getDefault();
        ProgressController controller = new ProgressController(ProgressMonitor.NONE);
        TaskRunner runner = new TaskRunner(controller, new ProgressListener() {
            public void onStart() { events.add("start"); }
            public void onFinish() { events.add("finish"); }
        }, result -> result.runInEdt(() -> null));

        runner.execute(task("first"));
        runner.execute(task("second"));
        runner.execute((monitor, presenter) -> {
            TaskContext context = TaskContext.create(monitor, presenter);
            display.syncExec(() -> controller.getStopAction().performWithoutWidget());
            context.checkCancelled();
            return listener -> events.add("not stopped");
        });
        long end = System.currentTimeMillis() + 10_000;
        while ((runner.isBusy() || events.size() < 10) && System.currentTimeMillis() < end) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        // start and finish reach the listener in the UI thread, later than the task's own steps
        assertEquals(List.of("first ran off the UI thread", "first result", "second ran off the UI thread",
                "second result"), events.stream().filter(event -> event.contains(" ")).toList());
        assertEquals(List.of("start", "finish", "start", "finish", "start", "finish"),
                events.stream().filter(event -> !event.contains(" ")).toList());
        assertFalse(controller.isRunning());
    }
}
