package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Starts saving a side: a file with mixed line endings is only saved once the user confirms it; the consumer then
 * gets the contents to write, else onCancel runs.
 */
public final class SaveStarter {
  public static void start( @NotNull FileState state, @NotNull SourceDocument document, @Nullable Object options,
                            @NotNull String name, @NotNull CompareListener listener, @NotNull ResultConsumer consumer,
                            @NotNull Runnable onCancel ) {
    // Any state but MODIFIED goes straight to the consumer, with no question asked.
    if( state != FileState.MODIFIED ) {
      consumer.consume( new FileContents( state ) );
      return;
    }
    // After the question the consumer gets the same FileContents; onCancel runs only on the
    // dialog's failure path.
    new QuestionDialog( "Save", "The file '" + name + "' contains mixed (inconsistent) line-endings.",
                        "Do you want to save it anyway?", "Save", true, null, listener ).open( new Callback() {
      @Override
      protected void run() {
        consumer.consume( new FileContents( state ) );
      }

      @Override
      protected void onFailure() {
        onCancel.run();
      }
    } );
  }
}
