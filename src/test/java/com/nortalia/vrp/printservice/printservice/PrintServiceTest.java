/*
 * Runs whole print jobs through PapayaPrintService, with PrintFramework playing the system and a
 * shadow Bluetooth socket playing the printer. Tests that expect success first store the printer
 * address in shared preferences, then give the printer a new socket whose output lands in a
 * PrinterSink. The UTF-8 decoding of everything written is searched for the layout expected for
 * each document type and closing report. Each job's recorded states are compared with COMPLETED or
 * FAILED, and its socket must end closed.
 */
package com.nortalia.vrp.printservice.printservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.print.PrintDocumentInfo;
import android.print.PrintJobInfo;
import android.print.PrinterInfo;

import com.nortalia.vrp.printservice.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
public class PrintServiceTest {
    private static final String PRINTER = "00:11:22:33:44:55";
    /**
     * These are the state sequences setPrintJobState records for a job that ends well and for one
     * that fails; both begin with STATE_STARTED.
     */
    private static final List<Integer> COMPLETED = Arrays.asList(PrintJobInfo.STATE_STARTED, PrintJobInfo.STATE_COMPLETED);
    private static final List<Integer> FAILED = Arrays.asList(PrintJobInfo.STATE_STARTED, PrintJobInfo.STATE_FAILED);

    private Application app;
    private PrintFramework framework;

    /** Takes what the app writes to the printer's Bluetooth socket. */
    static class PrinterSink extends PipedOutputStream {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        @Override
        public void write(int b) {
            bytes.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            bytes.write(b, off, len);
        }

        String text() {
            // Non-text bytes in the output decode too, so callers search for substrings rather
            // than compare the whole text.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    @Before
    public void bindService() throws Exception {
        app = RuntimeEnvironment.getApplication();
        framework = new PrintFramework(app);
    }

    /** The printer's next socket: Android makes a new one for each connection, Robolectric shares one until reset. */
    private static BluetoothSocket newSocket() throws IOException {
        // The sink attached to the returned socket receives the job's bytes, which shows the
        // service connects through this same socket.
        ShadowBluetoothDevice.reset();
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PRINTER)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    private void savePrinterAddress() {
        // commit writes synchronously, so the address is stored before the job runs; without it
        // the job fails, as the failure test shows.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("btaddress", PRINTER).commit();
    }

    /** Prints the lines as a PDF on comPrinter; the job must complete and close its socket. */
    private PrinterSink print(String... lines) throws Exception {
        PrinterSink sink = new PrinterSink();
        BluetoothSocket socket = newSocket();
        shadowOf(socket).setOutputStream(sink);
        assertEquals(COMPLETED, framework.print(PrintFramework.pdf(app, lines), PrintDocumentInfo.CONTENT_TYPE_DOCUMENT));
        assertFalse(socket.isConnected());
        return sink;
    }

    private String printed(String... lines) throws Exception {
        return print(lines).text();
    }

    @Test
    public void discoveryAddsComPrinter() throws Exception {
        framework.discover();

        // Exactly one printer is reported, with the app's printer name and with capabilities set.
        assertEquals(1, framework.printersAdded.size());
        PrinterInfo printer = framework.printersAdded.get(0);
        assertEquals("comPrinter", printer.getId().getLocalId());
        assertEquals(app.getString(R.string.ap02_printer_name), printer.getName());
        assertNotNull(printer.getCapabilities());
    }

    @Test
    public void receiptIsLaidOutOnThePrinterWithQrCode() throws Exception {
        savePrinterAddress();
        // The id is 34 ASCII characters, so its string length equals its UTF-8 byte count, which
        // the copy into qrStore relies on.
        String id = "O-7A1B2C3D4E5F46789ABCDEF012345678";

        PrinterSink sink = print(
                "POKLADNIČNÝ DOKLAD Č. 0042",
                "Predajňa Rožok s.r.o.",
                "Hlavná 1, Bratislava",
                "Prevádzka",
                "Obchodná 5, Bratislava",
                "DIČ: 2020123456",
                "IČ DPH: SK2020123456",
                "IČO: 12345678",
                "Kód pokladnice: 88812345678900001",
                "17.12.2026 10:15",
                "Rožok",
                "2× 0,1500 € 20% 0,30 €",
                "Mlieko",
                "1× 0,9900 € 10% 0,99 €",
                "SPOLU 1,29 €",
                "Hotovosť 2,00 €",
                "Vrátiť 0,71 €",
                "DPH REKAPITULÁCIA",
                "SADZBA BEZ DPH DPH CELKOM",
                "10% 0,90 € 0,09 € 0,99 €",
                "20% 0,25 € 0,05 € 0,30 €",
                "SPOLU 1,15 € 0,14 € 1,29 €",
                "ID dokladu:",
                id,
                "OKP: 1a2b3c4d-5e6f7a8b-9c0d1e2f-3a4b5c6d-7e8f9a0b",
                "OVERTE DOKLAD POMOCOU QR KÓDU");

        String text = sink.text();
        assertTrue(text, text.contains("POKLADNIČNÝ DOKLAD Č. 0042\n"
                + "Predajňa Rožok s.r.o.\nHlavná 1, Bratislava\nPrevádzka\nObchodná 5, Bratislava\n"
                + "DIČ: 2020123456\nIČ DPH: SK2020123456\nIČO: 12345678\n"));
        assertTrue(text, text.contains("ID dokladu:\n" + id + "\nOKP: "));
        // Item lines are re-spaced into columns: the space after the count goes, and the rate and
        // total are padded into place.
        assertTrue(text, text.contains("Rožok\n2×0,1500 €        20%   0,30 €\nMlieko\n1×0,9900 €        10%   0,99 €\n"));
        // Vrátiť comes out before Hotovosť, the reverse of their order in the PDF.
        assertTrue(text, text.contains("SPOLU 1,29 €\nVrátiť 0,71 €\nHotovosť 2,00 €\n"));
        // The VAT summary's title and total row change case, amounts lose the space before €, and
        // the column-heading row is not checked.
        assertTrue(text, text.contains("DPH rekapitulácia\n10%      0,90€   0,09€    0,99€\n"
                + "20%      0,25€   0,05€    0,30€\nSpolu    1,15€   0,14€    1,29€\n"));
        byte[] bytes = sink.bytes.toByteArray();
        byte[] qrStore = new byte[8 + id.length()];
        // The id must follow an 8-byte sequence whose fourth byte is the id length plus 3, here 34
        // + 3 = 37.
        System.arraycopy(new byte[]{29, 40, 107, (byte) (id.length() + 3), 0, 49, 80, 48}, 0, qrStore, 0, 8);
        System.arraycopy(id.getBytes(StandardCharsets.UTF_8), 0, qrStore, 8, id.length());
        assertTrue(indexOf(bytes, qrStore) >= 0);
        // A second fixed 8-byte sequence must appear later in the output than the id's.
        assertTrue(indexOf(bytes, new byte[]{29, 40, 107, 3, 0, 49, 81, 48}) > indexOf(bytes, qrStore));
    }

    @Test
    public void eachDocumentTypeAndClosingReportHasItsLayout() throws Exception {
        savePrinterAddress();
        String header = "Predajňa Rožok s.r.o.";

        String deposit = printed("VKLAD Č. 0007", header, "Hlavná 1", "P", "A", "DIČ: 2020123456",
                "17.12.2026 10:15", "SUMA VKLADU 50,00 €", "ID dokladu:", "V-1234");
        assertTrue(deposit, deposit.contains("\nVKLAD Č. 0007\n" + header + "\n"));
        assertTrue(deposit, deposit.contains("SUMA VKLADU 50,00 €\n"));

        String withdrawal = printed("VÝBER Č. 0008", header, "Hlavná 1", "P", "A", "DIČ: 2020123456",
                "17.12.2026 10:15", "SUMA VÝBERU 20,00 €", "ID dokladu: V-5678", "Ďakujeme za nákup");
        assertTrue(withdrawal, withdrawal.contains("\nVÝBER Č. 0008\n" + header + "\n"));
        // The withdrawal's id, given on the same line as its label, is printed alone right after
        // the date.
        assertTrue(withdrawal, withdrawal.contains("\n17.12.2026 10:15\nV-5678\n"));
        assertTrue(withdrawal, withdrawal.contains("SUMA VÝBERU 20,00 €\n"));

        String invalid = printed("NEPLATNÝ DOKLAD Č. 0009", "NEPLATNÝ DOKLAD", header, "Hlavná 1", "x",
                "Prevádzka", "Obchodná 5", "y", "z", "w", "DIČ: 2020123456", "17.12.2026 10:15",
                "Rožok", "2× 0,1500 € 0,30 €", "SPOLU 0,30 €");
        // The NEPLATNÝ DOKLAD line becomes an empty line, and x, placed between Hlavná 1 and
        // Prevádzka, is not printed there.
        assertTrue(invalid, invalid.contains("\nNEPLATNÝ DOKLAD Č. 0009\n\n" + header + "\nHlavná 1\nPrevádzka\nObchodná 5\n"));
        // With no VAT rate on the item line, the 14 characters of padding and rate seen in the
        // receipt test become 14 spaces.
        assertTrue(invalid, invalid.contains("Rožok\n2×0,1500 €              0,30 €\n"));
        assertTrue(invalid, invalid.contains("SPOLU 0,30 €\n"));

        String invoice = printed("ÚHRADA FAKTÚRY Č. 0010", header, "Hlavná 1", "P", "A", "DIČ: 2020123456",
                "17.12.2026 10:15", "Číslo faktúry: FA2026001", "SPOLU 100,00 €");
        assertTrue(invoice, invoice.contains("\nÚHRADA FAKTÚRY Č. 0010\n" + header + "\n"));
        assertTrue(invoice, invoice.contains("Číslo faktúry: FA2026001\nSPOLU 100,00 €\n"));

        File oldPageImage = new File(Environment.getExternalStorageDirectory(), "uzav2.jpg");
        // A stale page image is created first; the interval report must delete it even though no
        // earlier report was stored.
        assertTrue(oldPageImage.createNewFile());
        String interval = printed(closingReport("INTERVALOVÁ UZÁVIERKA"));
        assertFalse("a report's old page images go, also with no stored report", oldPageImage.exists());
        assertTrue(interval, interval.startsWith("Riadok 0\n"));
        assertTrue(interval, interval.contains("Obrat:           150,00 €\nZáporný obrat:   0,00 €\nKumulovaný obrat 9 150,00 €\n"));
        assertTrue(interval, interval.contains("Hotovosť:          Riadok 31\n"));

        String overview = printed(closingReport("PREHĽADOVÁ UZÁVIERKA"));
        assertTrue(overview, overview.contains("Obrat:           150,00 €\nZáporný obrat:   0,00 €\nStav hotovosti:  9 150,00 €\n"));
        assertTrue(overview, overview.contains("Hotovosť:          Riadok 37\n"));
    }

    /** A closing report's 46 lines: its title at line 6 and the turnover at lines 10 to 12. */
    private static String[] closingReport(String title) {
        String[] lines = new String[46];
        for (int i = 0; i < lines.length; i++) {
            // The numbered filler shows which input line each printed value came from.
            lines[i] = "Riadok " + i;
        }
        lines[6] = title;
        lines[10] = "150,00 €";
        lines[11] = "0,00 €";
        lines[12] = "9 150,00 €";
        return lines;
    }

    @Test
    public void jobFailsWithoutSavedPrinterWithNonDocumentOrWhenPrinterLinkFails() throws Exception {
        byte[] pdf = PrintFramework.pdf(app, "POKLADNIČNÝ DOKLAD Č. 0042", "SPOLU 1,29 €");

        // No printer address is saved yet, so this job fails for that reason alone.
        assertEquals(FAILED, framework.print(pdf, PrintDocumentInfo.CONTENT_TYPE_DOCUMENT));

        savePrinterAddress();
        assertEquals(FAILED, framework.print(pdf, PrintDocumentInfo.CONTENT_TYPE_PHOTO));

        BluetoothSocket socket = newSocket();
        shadowOf(socket).setOutputStream(new PipedOutputStream());  // connected to nothing: every write fails
        // A link that breaks during writes fails the job, and the socket is still closed
        // afterwards.
        assertEquals(FAILED, framework.print(pdf, PrintDocumentInfo.CONTENT_TYPE_DOCUMENT));
        assertFalse(socket.isConnected());
    }

    private static int indexOf(byte[] haystack, byte[] needle) {
        // The first match is returned, or -1 if there is none; an empty needle matches at 0.
        for (int i = 0; i + needle.length <= haystack.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(haystack, i, i + needle.length), needle)) {
                return i;
            }
        }
        return -1;
    }
}
