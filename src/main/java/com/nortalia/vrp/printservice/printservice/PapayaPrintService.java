/*
 * Receives queued Android print jobs and sends each one to a printer over a serial link chosen by
 * the job's printer local id. The id comPrinterId, published by PapayaPrinterDiscoverySession,
 * maps to a port on a local device file. Any other id is matched against the addresses of paired
 * Bluetooth devices. The chosen port goes to a TextPrintController, and its boolean result decides
 * whether the job is completed or failed.
 */
package com.nortalia.vrp.printservice.printservice;

import android.bluetooth.BluetoothDevice;
import android.os.Debug;
import android.printservice.PrintDocument;
import android.printservice.PrintJob;
import android.printservice.PrintService;
import android.printservice.PrinterDiscoverySession;

import com.nortalia.vrp.printservice.escposdriver.comms.AndroidFileInterfaceSerialPort;
import com.nortalia.vrp.printservice.escposdriver.comms.BluetoothSerialPort;
import com.nortalia.vrp.printservice.escposdriver.comms.SerialPort;
import com.nortalia.vrp.printservice.escposdriver.print.TextPrintController;

import java.util.Set;

public class PapayaPrintService extends PrintService {

    @Override
    protected PrinterDiscoverySession onCreatePrinterDiscoverySession() {
        // The wait only happens when a debugger is already connected, so normal runs are not held
        // up here.
        if(Debug.isDebuggerConnected()) {
            Debug.waitForDebugger();
        }
        return new PapayaPrinterDiscoverySession(this);
    }

    @Override
    protected void onRequestCancelPrintJob(PrintJob printJob) {

    }

    @Override
    protected void onPrintJobQueued(final PrintJob printJob) {
        System.out.println("print job recieved");
        // The local id is the string the discovery session passed to generatePrinterId, so it
        // picks the transport below.
        final String localId = printJob.getInfo().getPrinterId().getLocalId();
        final PrintDocument document = printJob.getDocument();

        // The framework's complete() only succeeds on a started job, so the job is started before
        // any printing.
        printJob.start();

        SerialPort serialPort = null;

        // Calling equals on the constant keeps a null local id from throwing and sends it to the
        // Bluetooth branch.
        if (PapayaPrinterDiscoverySession.comPrinterId.equals(localId)) {
            serialPort = new AndroidFileInterfaceSerialPort("/dev/ttyMT1");
        } else {
            // null when Bluetooth is off or nothing is paired
            Set<BluetoothDevice> pairedDevices = PapayaPrinterDiscoverySession.getPairedBluetoothDevices();
            if (pairedDevices != null) {
                for (BluetoothDevice device : pairedDevices) {
                    if (device.getAddress().equals(localId)) {
                        serialPort = new BluetoothSerialPort(device);
                    }
                }
            }
        }

        // The port stays null when Bluetooth is off, nothing is paired, or no paired address
        // equals the local id, and the job fails without printing.
        if (serialPort == null) {
            printJob.fail("print failed");
        } else {
            // The controller gets the service as its second argument along with the chosen port.
            TextPrintController printController = new TextPrintController(serialPort,this);
            if (printController.printDocument(document)) {
                printJob.complete();
            } else {
                printJob.fail("print failed");
            }
        }
    }
}
