package c.f.b.c.a;

/** Stand-in for the ads SDK's ad request, made by its builder a_2. */
public class d_2 {

    /** Builder for an ad request. */
    public static class a_2 {

        public d_2 a() {
            return new d_2();
        }
    }
}
