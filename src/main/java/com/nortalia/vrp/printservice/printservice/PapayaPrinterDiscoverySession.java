/*
 * Publishes one fixed printer to the Android print framework whenever discovery starts. It also
 * offers a helper that lists paired Bluetooth devices for the print service. The printer id is
 * built from comPrinterId, which PapayaPrintService compares against a job's local id to choose a
 * port. The other framework callbacks are empty, so printers are only added or removed when
 * discovery starts.
 */
package com.nortalia.vrp.printservice.printservice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Debug;
import android.print.PrintAttributes;
import android.print.PrinterCapabilitiesInfo;
import android.print.PrinterId;
import android.print.PrinterInfo;
import android.printservice.PrintService;
import android.printservice.PrinterDiscoverySession;

import com.nortalia.vrp.printservice.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PapayaPrinterDiscoverySession extends PrinterDiscoverySession {
    /**
     * The owning service builds printer ids and supplies the resources used for the printer name.
     */
    private PrintService printService;

    public PapayaPrinterDiscoverySession(PrintService printService) {
        this.printService = printService;
    }

    /**
     * This id must match the string PapayaPrintService compares against, or jobs for this printer
     * go to the Bluetooth lookup instead.
     */
    public static final String comPrinterId = "comPrinter";

    @Override
    public void onStartPrinterDiscovery(List<PrinterId> priorityList) {
        if(Debug.isDebuggerConnected()) {
            Debug.waitForDebugger();
        }
        // The list is new and empty, so the block below always runs and adds the fixed printer.
        List<PrinterInfo> printerInfos = new ArrayList<>();
        if (printerInfos.isEmpty()) {
            PrinterId printerId = printService.generatePrinterId(comPrinterId);
            // Taking the id out of priorityList stops removePrinters below from dropping the
            // printer that is re-added right after; every other id in the list is removed.
            if (priorityList.contains(printerId)) {
                priorityList.remove(printerId);
            }
            printerInfos.add(generatePrinterDevice(printerId));
        }

        removePrinters(priorityList);
        addPrinters(printerInfos);
    }
    /**
     * Returns null, not an empty set, when there is no adapter, Bluetooth is off, or no device is
     * bonded, so callers must check for null.
     */
    protected static Set<BluetoothDevice> getPairedBluetoothDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
            if (pairedDevices != null && pairedDevices.size() > 0) {
                return pairedDevices;
            }
        }
        return null;
    }

    private PrinterInfo generatePrinterDevice(PrinterId printerId) {
        PrinterInfo.Builder builder = new PrinterInfo.Builder(printerId, printService.getResources().getString(R.string.ap02_printer_name), PrinterInfo.STATUS_IDLE);
        PrinterCapabilitiesInfo.Builder capabilitiesBuilder = new PrinterCapabilitiesInfo.Builder(printerId);
        // MediaSize widths and heights are in mils, so this receipt size is 2000 by 5000 mils, or
        // 2 by 5 inches; false means it is not the default, and ISO A6 below is.
        capabilitiesBuilder.addMediaSize(new PrintAttributes.MediaSize("receiptpaper", "Reciept", 2000, 5000), false);
        capabilitiesBuilder.addMediaSize(PrintAttributes.MediaSize.ISO_A6, true);
        // The supported mask and the default are both monochrome, so color is never offered.
        capabilitiesBuilder.setColorModes(PrintAttributes.COLOR_MODE_MONOCHROME, PrintAttributes.COLOR_MODE_MONOCHROME);
        // The resolution is 190 dpi both ways and is the default.
        capabilitiesBuilder.addResolution(new PrintAttributes.Resolution("Default", "default", 190, 190), true);

        builder.setCapabilities(capabilitiesBuilder.build());
        return builder.build();
    }

    @Override
    public void onStopPrinterDiscovery() {
    }

    @Override
    public void onValidatePrinters(List<PrinterId> list) {

    }

    @Override
    public void onStartPrinterStateTracking(PrinterId printerId) {

    }

    @Override
    public void onStopPrinterStateTracking(PrinterId printerId) {

    }

    @Override
    public void onDestroy() {

    }
}
