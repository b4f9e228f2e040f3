/*
 * Treats a file path, such as a device node, as a serial port by opening one input stream and one
 * output stream on the same path. open must run before any read, write or close, because those use
 * the streams it creates, and both streams are null until then. Each IOException is rethrown
 * wrapped in CommunicationException, except in closeQuietly, which only prints it.
 */
package com.nortalia.vrp.printservice.escposdriver.comms;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidFileInterfaceSerialPort implements SerialPort
{
    private String fileName;
    private InputStream in;
    private OutputStream out;

    public AndroidFileInterfaceSerialPort(String filename)
    {
        this.fileName = filename;
    }

    @Override
    public byte[] readBytes() throws CommunicationException
    {
        try
        {
            // Reads only what is already buffered: if available reports 0, an empty array comes
            // back without blocking for data.
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            return bytes;
        }
        catch (IOException e)
        {
            throw new CommunicationException(e);
        }
    }

    @Override
    public void writeBytes(byte[] bytes) throws CommunicationException
    {
        try
        {
            out.write(bytes);
        }
        catch (IOException e)
        {
            throw new CommunicationException(e);
        }
    }

    @Override
    public void open() throws CommunicationException
    {
        try
        {
            this.in = new FileInputStream(this.fileName);
            // Both streams use the same path, so writes and reads share one endpoint.
            this.out = new FileOutputStream(this.fileName);
        }
        catch (FileNotFoundException e)
        {
            throw new CommunicationException(e);
        }
    }

    @Override
    public void close() throws CommunicationException
    {
        try
        {
            this.in.close();
            this.out.close();
        }
        catch (IOException e)
        {
            throw new CommunicationException(e);
        }
    }

    @Override
    public void closeQuietly()
    {
        try
        {
            this.in.close();
            this.out.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] readBytes(int noOfBytes, int timeoutMillis) throws CommunicationException
    {
        try
        {
            long time = System.currentTimeMillis();

            // Polls every 10 ms until at least noOfBytes are buffered. The deadline is checked
            // after each sleep, so with timeoutMillis 1000 the loop gives up on the first check
            // past 1000 ms, slightly later than exactly 1000 ms.
            while (in.available() < noOfBytes)
            {
                try
                {
                    Thread.sleep(10);

                    if (System.currentTimeMillis() > (time + timeoutMillis))
                        throw new CommunicationException("timed out");
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }

            byte[] buffer = new byte[noOfBytes];
            in.read(buffer); // TODO: Check no of bytes read.

            return buffer;
        }
        catch (IOException e)
        {
            throw new CommunicationException(e);
        }
    }
}
