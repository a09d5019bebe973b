package com.smaato.soma;

/**
 * Stand-in for the Smaato ad SDK's downloader type, handed to ad listeners.
 */
public interface AdDownloaderInterface {
}
