package mam.reader.ilibrary.databinding;

/**
 * Declares no views, fields or methods.
 */
public final class ItemFeedVideoBinding {
}
