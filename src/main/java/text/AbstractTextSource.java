package text;

import q5.BaseSource;

/**
 * Declares no members of its own; all behaviour comes from BaseSource.
 */
public abstract class AbstractTextSource extends BaseSource {}
