package app.capture;

import java.util.function.Consumer;

/**
 * The capture node's output: imageConsumer takes each ImageWithRequest downstream.
 */
public class ImageEdge {
    public final Consumer imageConsumer;

    /**
     * Stores the consumer as given; nothing here calls it.
     */
    public ImageEdge(Consumer imageConsumer) {
        this.imageConsumer = imageConsumer;
    }
}
