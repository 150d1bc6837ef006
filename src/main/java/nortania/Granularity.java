package nortania;

/**
 * What the changes within changed lines are made of: single characters (CharSegmenter).
 */
public enum Granularity {
  CHARACTERS
}
