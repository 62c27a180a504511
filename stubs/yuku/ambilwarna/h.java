package yuku.ambilwarna;

/**
 * Stand-in for the colour picker library's listener (no registry here serves the library): told of
 * the picked colour on OK, and of the cancel.
 */
public interface h {

	void a(a dialog);

	void a(a dialog, int color);
}
