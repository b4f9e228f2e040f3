/*
 * Drives EscPosPrintUtils against an in-memory serial printer. Printer keeps every write in order
 * and answers a read only when the last write was a three-byte status request, returning the
 * status byte stored at that request's third byte. The first test builds printers from table rows
 * and checks both getStatus and prepareForPrint. The second checks the raster bytes sent for a
 * small bitmap.
 */
package com.nortalia.vrp.printservice.escposdriver.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.printservice.PrintDocument;

import com.nortalia.vrp.printservice.escposdriver.comms.CommunicationException;
import com.nortalia.vrp.printservice.escposdriver.comms.SerialPort;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EscPosPrintUtilsTest {

    /** A printer on a serial line: records what is written, answers DLE EOT n status requests. */
    static class Printer implements SerialPort {
        final List<byte[]> written = new ArrayList<>();
        final byte[] status = new byte[5];

        /**
         * The three arguments fill status slots 2, 4 and 1, the n values a request may carry; the
         * other slots stay 0.
         */
        Printer(int offline, int paper, int printer) {
            status[2] = (byte) offline;
            status[4] = (byte) paper;
            status[1] = (byte) printer;
        }

        @Override
        public byte[] readBytes(int noOfBytes, int timeoutMillis) throws CommunicationException {
            byte[] last = written.get(written.size() - 1);
            if (last.length == 3 && last[0] == 16 && last[1] == 4) {
                return new byte[]{status[last[2]]};
            }
            throw new CommunicationException("timed out");
        }

        @Override
        public byte[] readBytes() {
            return new byte[0];
        }

        @Override
        public void writeBytes(byte[] bytes) {
            written.add(bytes);
        }

        @Override
        public void open() {
        }

        @Override
        public void close() {
        }

        @Override
        public void closeQuietly() {
        }
    }

    private final PrintController controller = new PrintController() {
        @Override
        public Boolean printDocument(PrintDocument document) {
            return false;
        }
    };

    @Test
    public void statusRepliesDecideWhetherToPrint() throws Exception {
        // Each row holds the replies for slots 2, 4 and 1, then the status code expected: for
        // instance 4 in slot 2 must give COVER_OPEN, while zeros everywhere but 18 in slot 1 must
        // give 0.
        int[][] cases = {
                {4, 0, 18, EscPosPrintUtils.COVER_OPEN},
                {0, 96, 18, EscPosPrintUtils.NO_PAPER},
                {0, 0, 0, EscPosPrintUtils.ERROR},
                {0, 0, 18, 0}};
        for (int[] c : cases) {
            Printer printer = new Printer(c[0], c[1], c[2]);
            assertEquals(c[3], new EscPosPrintUtils(printer, "ASCII", 0).getStatus());
            // prepareForPrint is expected to accept the printer exactly when the status is 0.
            assertEquals(c[3] == 0, controller.prepareForPrint(new EscPosPrintUtils(printer, "ASCII", 0)));
        }
    }

    @Test
    public void bitmapBecomesRasterLinesOf384Dots() throws Exception {
        // A width of 384 dots gives 384 / 8 = 48 bytes per raster line, and each line is sent as
        // an 8-byte header plus 48 data bytes, 56 in all.
        Bitmap bitmap = Bitmap.createBitmap(384, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.BLACK);
        bitmap.setPixel(9, 0, Color.BLACK);
        bitmap.setPixel(383, 1, Color.BLACK);
        Printer printer = new Printer(0, 0, 18);

        new EscPosPrintUtils(printer, "ASCII", 0).printBitmap(bitmap, 0);

        byte[] expected = new byte[2 * (8 + 48)];
        for (int line = 0; line < 2; line++) {
            System.arraycopy(new byte[]{29, 118, 48, 0, 48, 0, 1, 0}, 0, expected, line * 56, 8);
        }
        expected[8] = (byte) 0x80;
        expected[9] = 0x40;
        expected[56 + 8 + 47] = 0x01;
        boolean found = false;
        // Writes of other lengths, such as status requests, are skipped; every write of the
        // raster's length must match, and at least one must appear.
        for (byte[] bytes : printer.written) {
            if (bytes.length == expected.length) {
                assertArrayEquals(expected, bytes);
                found = true;
            }
        }
        assertTrue(found);
    }
}
