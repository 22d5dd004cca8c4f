package c.b.c.a;

public class a_2 {
    /**
     * The text followed by the number: b("pm", 3) is "pm3".
     */
    public static String b(String text, int number) {
        return text + number;
    }
}
