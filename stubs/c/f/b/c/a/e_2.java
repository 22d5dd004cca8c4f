package c.f.b.c.a;

/** Stand-in for the ads SDK's banner size: a width and height in dp. */
public class e_2 {

    /** The standard banner, 320x50 dp. */
    public static final e_2 i = new e_2(320, 50);

    public final int width;
    public final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
