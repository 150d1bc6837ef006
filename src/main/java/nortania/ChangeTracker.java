package nortania;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.jetbrains.annotations.NotNull;

/**
 * Knows whether a side of a compare has changes that are not saved, and tells its listeners of every change.
 */
public final class ChangeTracker {
  private final Document document;
  private final List<ChangeListener> listeners = new ArrayList<>();
  private long savedStamp = -1;

  public ChangeTracker( @NotNull Document document ) {
    this.document = document;
    document.text.addListener( SWT.Modify, e -> fireChanged() );
  }

  public void addListener( @NotNull ChangeListener listener ) {
    listeners.add( listener );
  }

  /** Whether the text was edited since it was loaded or saved. */
  public boolean isDirty() {
    return document.getModificationStamp() != Math.max( savedStamp, document.loadedStamp );
  }

  public void markSaved() {
    savedStamp = document.getModificationStamp();
    fireChanged();
  }

  private void fireChanged() {
    for( ChangeListener listener : listeners ) {
      listener.onChange();
    }
  }
}
