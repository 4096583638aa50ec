package f.a.k;

/**
 * A resource or task that can be released.
 */
public interface b {

    /**
     * Releases it; later calls do nothing more.
     */
    void a();

}
