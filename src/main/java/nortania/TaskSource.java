/*
 * Runs tasks; submit by default just delegates to execute.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Runs tasks.
 */
public interface TaskSource {

  void execute( @NotNull Task task );

  default void submit( @NotNull Task task ) {
    execute( task );
  }

}
