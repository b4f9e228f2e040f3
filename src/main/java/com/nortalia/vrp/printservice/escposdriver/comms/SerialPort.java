/*
 * Byte-level port contract used by the printer code; implementations need open before reads,
 * writes or close.
 */
package com.nortalia.vrp.printservice.escposdriver.comms;

public interface SerialPort
{
    byte[] readBytes() throws CommunicationException;
    byte[] readBytes(int noOfBytes, int timeoutMillis) throws  CommunicationException;
    void writeBytes(final byte[] bytes) throws CommunicationException;
    void open() throws CommunicationException;
    void close() throws CommunicationException;
    void closeQuietly();
}
