package nortania;

/**
 * Is told when a text compare view has compared its texts.
 */
public class CompareViewListener {
  public void onCompared() {
  }
}
