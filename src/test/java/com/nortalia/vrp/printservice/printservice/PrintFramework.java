/*
 * Stands in for the spooler side of the binder link, so tests can drive PapayaPrintService end to
 * end. The constructor binds the service and registers this object as its client, and it must run
 * before discover or print. The service then calls back into the overridden client methods: these
 * fill printersAdded and jobStates and hand the service the queued PDF. pdf builds such documents
 * from lines of text.
 */
package com.nortalia.vrp.printservice.printservice;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ParceledListSlice;
import android.graphics.drawable.Icon;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PrintDocumentInfo;
import android.print.PrintJobId;
import android.print.PrintJobInfo;
import android.print.PrinterId;
import android.print.PrinterInfo;
import android.printservice.IPrintService;
import android.printservice.IPrintServiceClient;
import android.printservice.PrintService;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Plays the system's print framework for PapayaPrintService: binds it, opens a discovery session
 * and queues print jobs through its binder, as the print spooler does.
 */
public class PrintFramework extends IPrintServiceClient.Stub {
    public final List<PrinterInfo> printersAdded = new ArrayList<>();
    public final List<Integer> jobStates = new ArrayList<>();
    private final Context context;
    private final IPrintService service;
    private byte[] document;

    public PrintFramework(Context context) throws Exception {
        this.context = context;
        // setupService creates the service through Robolectric; onBind with the print service
        // action yields its binder, and asInterface makes the calls the system would make.
        PapayaPrintService printService = Robolectric.setupService(PapayaPrintService.class);
        service = IPrintService.Stub.asInterface(printService.onBind(new Intent(PrintService.SERVICE_INTERFACE)));
        // From here on, the service's callbacks such as setPrintJobState and writePrintJobData
        // arrive at this object.
        service.setClient(this);
    }

    public void discover() throws Exception {
        // The session is opened before discovery starts, and the empty list names no priority
        // printers; idling the main looper then lets posted work run before this returns.
        service.createPrinterDiscoverySession();
        service.startPrinterDiscovery(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Queues one job on comPrinter and returns the states the service gave it. */
    public List<Integer> print(byte[] pdf, int contentType) throws Exception {
        // The document is set before queueing, because the service pulls the bytes through
        // writePrintJobData; clearing jobStates keeps earlier jobs' states out of the result.
        document = pdf;
        jobStates.clear();
        PrintJobInfo info = new PrintJobInfo();
        info.setId(new PrintJobId());
        // The id pairs the service's component with the local id comPrinter, the one the discovery
        // test sees reported.
        info.setPrinterId(new PrinterId(new ComponentName(context, PapayaPrintService.class), "comPrinter"));
        info.setState(PrintJobInfo.STATE_QUEUED);
        info.setDocumentInfo(new PrintDocumentInfo.Builder("receipt.pdf").setContentType(contentType).build());
        service.onPrintJobQueued(info);
        shadowOf(Looper.getMainLooper()).idle();
        // A copy is returned, so the next print's clear does not change a list already handed out.
        return new ArrayList<>(jobStates);
    }

    /** A one-page PDF that holds the given lines of text, one under another. */
    public static byte[] pdf(Context context, String... lines) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            // A Type0 font embedded from the TrueType file lets showText draw characters such as Č
            // and ž.
            PDType0Font font = PDType0Font.load(doc,
                    context.getAssets().open("com/tom_roush/pdfbox/resources/ttf/LiberationSans-Regular.ttf"));
            try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                text.beginText();
                text.setFont(font, 9);
                text.setLeading(12);
                // Text starts 20 points from the left, near the top of the 842-point-high A4 page;
                // each newLine moves down by the 12-point leading, so 26 lines take 312 points.
                text.newLineAtOffset(20, 820);
                for (String line : lines) {
                    text.showText(line);
                    text.newLine();
                }
                text.endText();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    @Override
    public List<PrintJobInfo> getPrintJobInfos() {
        return null;
    }

    @Override
    public PrintJobInfo getPrintJobInfo(PrintJobId printJobId) {
        return null;
    }

    @Override
    public boolean setPrintJobState(PrintJobId printJobId, int state, String error) {
        // States are kept in call order, and returning true accepts each change.
        jobStates.add(state);
        return true;
    }

    @Override
    public boolean setPrintJobTag(PrintJobId printJobId, String tag) {
        return true;
    }

    @Override
    public void writePrintJobData(ParcelFileDescriptor sink, PrintJobId printJobId) {
        try {
            // The whole document goes to the descriptor the service reads from; an IOException is
            // rethrown unchecked because this override declares none.
            new FileOutputStream(sink.getFileDescriptor()).write(document);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setProgress(PrintJobId printJobId, float progress) {
    }

    @Override
    public void setStatus(PrintJobId printJobId, CharSequence status) {
    }

    @Override
    public void setStatusRes(PrintJobId printJobId, int status, CharSequence appPackageName) {
    }

    @Override
    public void onPrintersAdded(ParceledListSlice printers) {
        // The slice's list is untyped, so it is cast to PrinterInfo entries.
        printersAdded.addAll((List<PrinterInfo>) printers.getList());
    }

    @Override
    public void onPrintersRemoved(ParceledListSlice printers) {
    }

    @Override
    public void onCustomPrinterIconLoaded(PrinterId printerId, Icon icon) {
    }
}
