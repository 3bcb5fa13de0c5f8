/*
 * Subclasses FurryArcherGcmService in this package without adding or changing any behavior.
 */
package com.aldanix.mediacafe;

import eu.mirenia.furryarcher.service.FurryArcherGcmService;

public class GCMIntentService extends FurryArcherGcmService {
}
