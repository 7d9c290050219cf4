package document;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.FileNotFoundException;

/**
 * Implementations throw FileNotFoundException when the source cannot be opened.
 */
public interface PluginCallback {
    /**
     * Opens the document from its source with the password.
     */
    PdfDocument openDocument(Context context, PdfiumCore pdfiumCore, String password) throws FileNotFoundException;
}
