/*
 * Formats size bytes starting at offset as uppercase hex pairs after a size-and-label header,
 * wrapping lines near 80 columns.
 */
package util.hexdump;

public class HexDump {

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String dump(String what, byte[] array, int offset, int size) {
        final StringBuilder sb = new StringBuilder();
        sb.append(size).append("b");
        if (what != null) {
            sb.append(" (").append(what).append(")");
        }
        sb.append(':');
        // Header length rounded up to the next tab stop: "16b:" is 4 characters, so (4+8)&~7 = 8.
        final int prefixSizeAligned = (sb.toString().length() + 8) & ~0b111;
        sb.append('\t');
        // Each byte takes three columns, so an 8-column prefix allows (80-8)/3 = 24 bytes per
        // line.
        final int maxBytesPerLine = (80 - prefixSizeAligned) / 3;
        for (int i = 0; i < size; i++) {
            if (i != 0 && i % maxBytesPerLine == 0) {
                sb.append('\n');
                for (int j = 0; j < prefixSizeAligned / 8; j++) sb.append('\t');
            }
            final int value = array[i + offset] & 0xFF;
            sb.append(HEX_DIGITS[value >> 4]).append(HEX_DIGITS[value & 0xF]).append(' ');
        }
        sb.append('\n');
        return sb.toString();
    }
}
