// Stand-in for the Pdfium renderer: opening makes a PdfDocument on the descriptor, nothing is parsed.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

public class PdfiumCore {
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) {
        return new PdfDocument(fd, password);
    }
}
