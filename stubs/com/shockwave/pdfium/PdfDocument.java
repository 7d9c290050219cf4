// Stand-in for Pdfium's open document: it holds the descriptor and password it was opened with.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

public class PdfDocument {
    public final ParcelFileDescriptor fd;
    public final String password;

    PdfDocument(ParcelFileDescriptor fd, String password) {
        this.fd = fd;
        this.password = password;
    }
}
