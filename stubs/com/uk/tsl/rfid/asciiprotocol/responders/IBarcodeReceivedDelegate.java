// Stand-in for the TSL ASCII protocol SDK's barcode delegate, the type of the lambda InventoryModel
// gives BarcodeCommand.setBarcodeReceivedDelegate.
package com.uk.tsl.rfid.asciiprotocol.responders;

/**
 * Told each barcode of a barcode response.
 */
public interface IBarcodeReceivedDelegate
{
    void barcodeReceived(String barcode);
}
