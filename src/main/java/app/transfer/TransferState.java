/*
 * A mutable record with public fields: a retry count, a finished flag and a timestamp.
 */
package app.transfer;

public class TransferState {

  public int retryCount = 0;
  public boolean finished = false;
  public long timestamp;

}
