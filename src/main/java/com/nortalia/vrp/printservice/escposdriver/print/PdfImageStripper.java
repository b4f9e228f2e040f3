/*
 * Gathers the image XObjects listed in each page's resource dictionary into one list, page by
 * page.
 */
package com.nortalia.vrp.printservice.escposdriver.print;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImage;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the images that the pages of a document draw, page by page.
 */
public class PdfImageStripper {

    public List<PDImage> stripImages(PDDocument document) throws IOException {
        List<PDImage> images = new ArrayList<>();
        for (PDPage page : document.getPages()) {
            PDResources resources = page.getResources();
            // A page without its own resources contributes nothing, and the loop goes on to the
            // next page.
            if (resources == null) {
                continue;
            }
            // Only entries directly in the page's resources are checked; form XObjects are
            // skipped, so images nested inside them are not collected.
            for (COSName name : resources.getXObjectNames()) {
                // getXObject may throw IOException for a broken entry, which ends the whole call.
                PDXObject xObject = resources.getXObject(name);
                if (xObject instanceof PDImageXObject) {
                    images.add((PDImageXObject) xObject);
                }
            }
        }
        return images;
    }
}
