/*
 * Implements the serial port contract over a Bluetooth RFCOMM socket to one device. open cancels
 * discovery, creates the socket and connects through robustConnect, which retries once with a
 * fresh socket. Reads and writes then go through the socket's streams, and close shuts the socket.
 * Every call other than open needs a prior successful open, because socket stays null until then.
 */
package com.nortalia.vrp.printservice.escposdriver.comms;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

public class BluetoothSerialPort implements SerialPort {
    protected BluetoothDevice device;
    /**
     * The well-known Serial Port Profile UUID, used to reach the device's serial service.
     */
    protected static final UUID BT_SERIAL_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    protected BluetoothSocket socket;

    public BluetoothSerialPort(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public byte[] readBytes() throws CommunicationException{
        try {
            // One read call returns whatever has arrived, up to 16384 bytes. The result is trimmed
            // to the count actually read, and a -1 end of stream becomes an exception.
            byte[] buff = new byte[16384];
            int read = this.socket.getInputStream().read(buff);
            if (read < 0) {
                throw new CommunicationException("end of stream");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(buff, 0, read);
            return out.toByteArray();
        } catch (IOException e) {
            throw new CommunicationException(e);
        }
    }

    @Override
    public byte[] readBytes(int i, int timeout) throws CommunicationException {
        try {
            byte[] buff = new byte[i];
            int timeSlept = 0;

            while (socket.getInputStream().available() < i) {
                if (timeSlept == timeout) {
                    throw new CommunicationException("timed out");
                }

                // Sleeps in steps of at most 100 ms so the total lands exactly on timeout: for 250
                // the steps are 100, 100 and 50, and the next pass that still finds too few bytes
                // throws. With timeout 0 it throws at once unless the bytes are already there.
                int sleep = (timeout - timeSlept) >= 100 ? 100 : timeout - timeSlept;
                timeSlept += sleep;

                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                    System.out.println("sleep interrupted");
                }
            }

            int read = this.socket.getInputStream().read(buff, 0, i);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(buff, 0, read);
            return out.toByteArray();
        } catch (IOException e) {
            throw new CommunicationException(e);
        }
    }

    @Override
    public void writeBytes(final byte[] bytes) throws CommunicationException {
        try {
            this.socket.getOutputStream().write(bytes);
        } catch (IOException e) {
            throw new CommunicationException(e);
        }
    }

    @Override
    public void open() throws CommunicationException {
        try {
            // Discovery is cancelled first because a running scan slows or disturbs a connection
            // attempt.
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            this.socket = this.device.createRfcommSocketToServiceRecord(BT_SERIAL_UUID);
            this.robustConnect();
        } catch (IOException e) {
            if(this.socket != null) {
                this.closeQuietly();
            }

            throw new CommunicationException(e);
        }
    }

    @Override
    public void close() throws CommunicationException {
        try {
            this.socket.close();
        } catch (IOException e) {
            throw new CommunicationException(e);
        }
    }

    @Override
    public void closeQuietly() {
        try {
            this.close();
        } catch (CommunicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects the socket created by open. If the socket already reports connected, or if the
     * first attempt throws anything, it is closed and replaced by a new socket for one further
     * connect, and any IOException from that connect propagates to open.
     */
    private void robustConnect() throws IOException {
        try {
            if (!socket.isConnected()) {
                this.socket.connect();
            } else {
                this.socket.close();
                this.socket = this.device.createRfcommSocketToServiceRecord(BT_SERIAL_UUID);
                this.socket.connect();
            }
        } catch (Exception e) {
            this.socket.close();
            this.socket = this.device.createRfcommSocketToServiceRecord(BT_SERIAL_UUID);
            this.socket.connect();
        }
    }
}
