package in.ac.ellerix.iris.iris;

public class FileUtils {

    /**
     * Values must be unsigned, 0 to 255: a signed byte of -1 never equals 0xFF. Each check reads
     * further only while earlier values match, so short input throws only when a prefix matches.
     * Returns null when nothing matches.
     */
    public static String detectFileExtension(int[] data) {

        // leading signature bytes of each format
        int[] jpgHex = {0xFF, 0xD8, 0xFF};
        int[] pngHex = {0x89, 0x50, 0x4E, 0x47};
        int[] pdfHex = {0x25, 0x50, 0x44, 0x46, 0x2D};

        if (data[0] == jpgHex[0] && data[1] == jpgHex[1] && data[2] == jpgHex[2])
            return "jpg";
        else if (data[0] == pngHex[0] && data[1] == pngHex[1] && data[2] == pngHex[2] && data[3] == pngHex[3])
            return "png";
        else if (data[0] == pdfHex[0] && data[1] == pdfHex[1] && data[2] == pdfHex[2] && data[3] == pdfHex[3] && data[4] == pdfHex[4])
            return "pdf";
        else
            return null;
    }

    public static e.d.a.n readObject(e.d.a.b.d_2 path, String input) {
        // The argument order changes when passed on: the input comes first, then the path.
        return e.d.a.n.a(input, path);
    }

    public static e.d.a.k readElement(String dataPath, String input) {
        return e.d.a.k.a(input, e.d.a.b.d_2.a(dataPath));
    }

    public static String stringifyElement(String dataPath, e.d.a.k input) {
        return input.a(e.d.a.b.d_2.a(dataPath));
    }

    public static String stringifyObject(String dataPath, e.d.a.n input) {
        return input.a(e.d.a.b.d_2.a(dataPath));
    }

    public static e.d.a.k readElementFrom(e.d.a.b.d_2 path, String input) {
        return e.d.a.k.a(input, path);
    }

}
