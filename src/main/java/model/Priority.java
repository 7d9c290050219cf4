/*
 * Event priorities; EventRepository writes and matches them by ordinal, so reordering the
 * constants changes what stored rows mean.
 */
package model;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
