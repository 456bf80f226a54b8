// Stand-in for leo.work.support.Support.Common.Is, part of the app's support library, which no registry serves:
// isEmpty is true for null or "" only (the text "null" is not empty).
package leo.work.support.Support.Common;

public final class Is {

    private Is() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
