/*
 * Static helpers that guess a file type from its leading bytes, and parse or format ThreeTen
 * backport dates by wrapping a single parse or format call around a formatter.
 */
package in.ac.ellerix.iris.iris;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.LocalDateTime;

public class FileUtils {

    /**
     * Entries must hold unsigned values 0 to 255, since each is compared with an int such as 0xFF;
     * a signed Java byte such as -1 would never match. At least three entries are needed, and more
     * are read as earlier tests fail, or indexing throws. No match returns null.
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

    public static LocalDateTime parseDateTime(DateTimeFormatter formatter, String text) {
        // The argument order changes when passed on: the text comes first, then the formatter.
        return LocalDateTime.parse(text, formatter);
    }

    /**
     * Builds a new formatter from the pattern on every call; text that does not fit the pattern
     * throws DateTimeParseException.
     */
    public static LocalDate parseDate(String pattern, String text) {
        return LocalDate.parse(text, DateTimeFormatter.ofPattern(pattern));
    }

    public static String formatDate(String pattern, LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern(pattern));
    }

    public static String formatDateTime(String pattern, LocalDateTime dateTime) {
        return dateTime.format(DateTimeFormatter.ofPattern(pattern));
    }

    public static LocalDate parseDate(DateTimeFormatter formatter, String text) {
        return LocalDate.parse(text, formatter);
    }

}
