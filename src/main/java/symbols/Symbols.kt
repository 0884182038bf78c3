package symbols

/**
 * Marks a reusable continuation slot that a thread has claimed.
 */
public object CLAIMED
