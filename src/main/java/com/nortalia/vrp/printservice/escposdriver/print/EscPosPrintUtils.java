/*
 * Builds ESC/POS command bytes and text for a receipt printer and writes them through a
 * SerialPort. Text goes through printText, which may strip accents and then encodes with the
 * configured charset. The layout helpers (block text, divider lines, alignment) build on it with a
 * fixed 32-character line. getStatus queries the printer and reads one-byte replies, and
 * printBitmap turns an Android Bitmap into a 384-dot-wide monochrome raster; openPort must come
 * first, and closePort releases the port.
 */
package com.nortalia.vrp.printservice.escposdriver.print;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.nortalia.vrp.printservice.escposdriver.comms.CommunicationException;
import com.nortalia.vrp.printservice.escposdriver.comms.SerialPort;

import java.io.UnsupportedEncodingException;
import java.text.Normalizer;
import java.util.regex.Pattern;

import zj.com.customize.sdk.Other;

public class EscPosPrintUtils
{
    protected static final byte ALIGNMENT_LEFT = 0;
    protected static final byte ALIGNMENT_CENTER = 1;
    protected static final byte ALIGNMENT_RIGHT = 2;

    /**
     * Status codes returned by getStatus; 0 means no problem was found.
     */
    protected static final int NO_PAPER = 11;
    protected static final int COVER_OPEN = 10;
    protected static final int ERROR = 12;

    private SerialPort port;
    private String charset;
    private int charsetId;
    /**
     * Set to 32 by the constructor and used as the line width by printBlockText and
     * printDividerLine.
     */
    private int charactersPerLine;

    public EscPosPrintUtils(SerialPort port, String charset, int charsetId)
    {
        this.port = port;
        this.charset = charset;
        this.charsetId = charsetId;
        this.charactersPerLine = 32;
    }

    private void dumpMessage(byte[] bytes)
    {
        for(byte b : bytes) {
            System.out.print("" + String.format("", b) + " ");
        }

        System.out.println();
    }

    protected void sendDataByte(byte[] bytes) throws CommunicationException
    {
        // Zero-length arrays are skipped, so nothing is written or logged for them.
        if(bytes.length > 0) {
            this.port.writeBytes(bytes);
            this.dumpMessage(bytes);
        }
    }

    private byte[] getdata() throws CommunicationException
    {
        return this.port.readBytes();
    }

    protected void openPort() throws CommunicationException {
        this.port.open();
    }

    protected void closePort() {
        this.port.closeQuietly();
    }

    protected void initPrinter() throws CommunicationException {
        this.sendDataByte(new byte[]{});
        this.sendDataByte(new byte[]{});

        // ESC t with a non-zero id selects a character code table; with id 0 no table command is
        // sent.
        if(charsetId != 0)
            this.sendDataByte(new byte[]{27, 116, (byte)this.charsetId});
    }

    protected void closePrinter() throws CommunicationException {
        this.sendDataByte(new byte[]{});
    }

    protected void cut() throws CommunicationException {
        this.sendDataByte(new byte[]{});
    }

    protected void printText(String text) throws CommunicationException {
        if(text != null && !"".equals(text)) {
            // With charset id 0 the text is NFD-decomposed and its combining marks removed, so
            // "café" becomes "cafe"; null or empty text sends nothing.
            if(this.charsetId == 0) {
                text = Normalizer.normalize(text, Normalizer.Form.NFD);
                text = text.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
                text = text.replaceAll("", "");
                text = text.replaceAll("", "");
            }

            try {
                this.sendDataByte(text.getBytes(this.charset));
            } catch (UnsupportedEncodingException e) {
                throw new CommunicationException(e);
            }
        }
    }

    protected void printBlockText(String text, int length, Pattern pattern) throws CommunicationException {
        this.printBlockText(text, length, pattern.pattern());
    }

    /**
     * Lays out one line of columns. The text is split by the regex, and each trimmed non-empty
     * part is padded to length, the first part left-aligned and the rest right-aligned; a space is
     * added only while j plus the characters already printed stays within 32. For "Tea|2.50" with
     * pattern \| and length 16, "Tea" gets 13 trailing spaces, summed becomes 16, and "2.50" gets
     * 12 leading spaces, filling 32 characters before the newline.
     */
    protected void printBlockText(String text, int length, String pattern) throws CommunicationException {
        String[] split = text.split(pattern);

        int summed = 0;

        for(int i = 0; i < split.length; ++i) {
            String part = split[i].trim();

            if(part.length() != 0) {
                StringBuilder builder = new StringBuilder();

                if(i == 0) {
                    builder.append(part);
                }

                for(int j = part.length(); j < length; ++j) {
                    if(j + summed <= this.charactersPerLine) {
                        builder.append(' ');
                    }
                }

                if(i != 0) {
                    builder.append(part);
                }

                String padded = builder.toString();

                this.printText(padded);

                summed += padded.length();
            }
        }

        this.printText("\n");
    }

    protected void printDividerLine() throws CommunicationException {
        this.printDividerLine(this.charactersPerLine, '-', true);
    }

    /**
     * Alignment is reset to left after every divider, even when centered is false.
     */
    protected void printDividerLine(int length, char character, boolean centered) throws CommunicationException {
        if(centered) {
            this.setAlignment(ALIGNMENT_CENTER);
        }

        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < length; ++i) {
            builder.append(character);
        }

        builder.append('\n');

        this.printText(builder.toString());

        this.setAlignment(ALIGNMENT_LEFT);
    }

    protected void setInverse(boolean state) throws CommunicationException {
        this.sendDataByte(new byte[]{});
    }

    protected void setBold(boolean state) throws CommunicationException {
        this.sendDataByte(new byte[]{});
    }

    protected void setFont(int newFont) throws CommunicationException {
        this.sendDataByte(new byte[]{27, 77, (byte)newFont});
    }

    protected void setDoubleSize(boolean bigMode) throws CommunicationException {
        this.sendDataByte(new byte[]{});
    }

    protected void setDoubleHeight(boolean bigMode) throws CommunicationException {
        this.sendDataByte(new byte[]{});
    }

    protected void setDoubleWidth(boolean bigMode) throws CommunicationException {
        this.sendDataByte(new byte[]{});
    }

    protected void setSmallAsciiFont(boolean bigMode) throws CommunicationException {
        this.sendDataByte(new byte[]{});
    }

    protected void openCashDrawer() throws CommunicationException {
        this.sendDataByte(new byte[]{});
    }

    protected void setAlignment(byte alignment) throws CommunicationException {
        // ESC a followed by ALIGNMENT_LEFT, ALIGNMENT_CENTER or ALIGNMENT_RIGHT (0, 1, 2).
        this.sendDataByte(new byte[]{27, 97, alignment});
    }

    protected void beep() throws CommunicationException {
        this.sendDataByte(new byte[]{});
    }

    /**
     * Sends three real-time status requests in turn, each answered by one byte read with a 1000 ms
     * timeout, and returns at the first problem. Bit value 4 in the first reply gives COVER_OPEN,
     * bits 32 or 64 in the second give NO_PAPER, and a third reply other than 18 gives ERROR. A
     * missing reply raises the port's timeout exception instead of returning a status code.
     */
    protected int getStatus() throws CommunicationException {
        this.sendDataByte(new byte[]{16, 4, 2});
        byte[] status = this.port.readBytes(1, 1000);

        if ((status[0] & 4) != 0)
            return COVER_OPEN;

        this.sendDataByte(new byte[]{16, 4, 4});
        status = this.port.readBytes(1, 1000);

        if ((status[0] & 96) != 0)
            return NO_PAPER;

        this.sendDataByte(new byte[]{16, 4, 1});
        status = this.port.readBytes(1, 1000);

        if (status[0] != 18)
            return ERROR;

        return 0;
    }

    /**
     * Centres source horizontally on a white canvas size pixels wide. A 300-wide source is drawn
     * at x 42, while a source wider than size gets a negative offset and is cut off on both sides.
     */
    protected Bitmap pad(Bitmap source, int size) {
        Bitmap result = Bitmap.createBitmap(size, source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        canvas.drawARGB(255, 255, 255, 255);
        canvas.drawBitmap(source, (size - source.getWidth()) / 2, 0, null);

        return result;
    }

    private Bitmap makeMonochrome(Bitmap bmpOriginal) {
        // After desaturation, pixels are compared as signed packed ARGB ints. Opaque greys above
        // 128 (for example 0xFF818181) become white, and fully transparent pixels, being positive
        // ints, always become white too.
        int threshold = Color.rgb(128, 128, 128);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();

        cm.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);

        paint.setColorFilter(filter);

        Bitmap bmpMonochrome = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpMonochrome);
        canvas.drawBitmap(bmpOriginal, 0.0F, 0.0F, paint);

        for(int x = 0; x < bmpMonochrome.getWidth(); ++x) {
            for(int y = 0; y < bmpMonochrome.getHeight(); ++y) {
                if(bmpMonochrome.getPixel(x, y) > threshold) {
                    bmpMonochrome.setPixel(x, y, Color.rgb(255, 255, 255));
                } else {
                    bmpMonochrome.setPixel(x, y, Color.rgb(0, 0, 0));
                }
            }
        }

        return bmpMonochrome;
    }

    /**
     * Prints a bitmap 384 dots wide.
     *
     * @param bitmap Bitmap object.
     * @param paddingType 0 to scale the bitmap to 384 dots wide, 1 to pad it with whitespace, any other value to
     * enlarge it by that factor and then pad it with whitespace.
     * @throws CommunicationException
     */
    protected void printBitmap(Bitmap bitmap, int paddingType) throws CommunicationException {
        if(bitmap != null) {
            // Height for a 384-dot width, computed from the original size and rounded up to a
            // multiple of 8: a 2480 by 3508 bitmap gives 3508 * 384 / 2480 = 543, rounded up to
            // 544.
            int resultingHeight = bitmap.getHeight() * 384 / bitmap.getWidth();

            resultingHeight = (resultingHeight + 7) / 8 * 8;

            bitmap = makeMonochrome(bitmap);

            // Scale bitmap to correct width
            if(bitmap.getWidth() != 384) {
                // Reached only when the width is not 384; a bitmap already 384 wide is sent
                // unscaled, and its height is not rounded.
                if (paddingType == 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, 384, resultingHeight, false);
                } else if (paddingType == 1) {
                    bitmap = pad(bitmap, 384);
                } else {
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * paddingType, bitmap.getHeight() * paddingType, false);

                    bitmap = pad(bitmap, 384);
                }
            }

            byte[] command = Other.eachLinePixToCmd(Other.thresholdToBWPic(Other.toGrayscale(bitmap)), 384, 0);

            this.sendDataByte(new byte[]{});
            this.sendDataByte(new byte[]{});

            this.sendDataByte(command);

            this.sendDataByte(new byte[]{});

            // Re-sends the initialisation commands after the raster, including the code table when
            // charsetId is non-zero.
            this.initPrinter();
        }
    }

    protected int getCharactersPerLine() {
        return this.charactersPerLine;
    }
}
