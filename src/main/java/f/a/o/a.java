package f.a.o;

/**
 * Marks a task that a scheduler runs and can tell about.
 */
public interface a {
}
