package util.hexdump

import org.junit.Assert.assertEquals
import org.junit.Test

class HexDumpTest {
    @Test
    fun dumpWrapsAtEightyColumns() {
        fun hex(range: IntRange) = range.joinToString("") { "%02X ".format(it) }
        // "25b (x):" takes 8 columns, aligned to 16: 21 bytes a line, then two tabs
        val lines = HexDump.dump("x", ByteArray(30) { it.toByte() }, 2, 25).split("\n")
        assertEquals(listOf("25b (x):\t" + hex(2..22), "\t\t" + hex(23..26), ""), lines)
    }
}
