/*
 * Checked exception for communication failures, built from a message or from a wrapped cause.
 */
package com.nortalia.vrp.printservice.escposdriver.comms;

public class CommunicationException extends Exception
{
    public CommunicationException(String message)
    {
        super(message);
    }

    public CommunicationException(Throwable cause)
    {
        super(cause);
    }
}
