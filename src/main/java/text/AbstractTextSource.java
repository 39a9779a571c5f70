/*
 * A text source type that adds nothing to BaseSource.
 */
package text;

public abstract class AbstractTextSource extends BaseSource {}
