/*
 * Keeps process-wide playback analytics state in one lazily created instance: the current
 * AnalyticsData built by AnalyticsConverter, a related-method string, timestamps, byte counters,
 * bitrate-switch counts and buffer times. Counters come in One and Two pairs; a bitrate switch
 * increments both members at once, while buffer times, byte marks and saved times are changed per
 * member, and the chained setters return the instance. Fields other than the instance itself carry
 * no synchronization.
 */
package net.belbetec.settopbox.utils.analytics;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.Screen;
import net.belbetec.api.response.screen.grid.GridCategory;

public final class AnalyticsDataHelper {

  private AnalyticsData analyticsData;
  private String relatedMethod;
  /**
   * volatile lets the double-checked lock in getInstance publish a fully constructed object to
   * other threads.
   */
  private static volatile AnalyticsDataHelper instance;

  private long clickToMediaButtonTime;
  private long metadataComeTime;
  private long mediaStartsToPlayTime;
  /**
   * Starts true and, since the setter takes a primitive, never becomes null through this class.
   */
  private Boolean autoPlayed = true;
  private long currentBytesAmount;
  private long lastBytesCounterOne;
  private long lastBytesCounterTwo;
  private long lastSavedTimeOne;
  private long lastSavedTimeTwo;

  private int bitrateSwitchOne;
  private int bitrateSwitchTwo;

  private long bufferTimeOne;
  private long bufferTimeTwo;

  /**
   * The unlocked first check skips locking once the instance exists; the second check, under the
   * class lock, stops two threads that both saw null from each creating one.
   */
  public static AnalyticsDataHelper getInstance() {
    if (instance == null) {
      synchronized (AnalyticsDataHelper.class) {
        if (instance == null) {
          instance = new AnalyticsDataHelper();
        }
      }
    }

    return instance;
  }

  /**
   * Adds to the running total, which only setBufferTimeOne resets; a null argument throws on
   * unboxing.
   */
  public void addToBufferTimeOne(Long time) {
    bufferTimeOne += time;
  }

  public void addToBufferTimeTwo(Long time) {
    bufferTimeTwo += time;
  }

  /**
   * One switch counts toward both members, so each records the switches since its own last
   * setBitrateSwitch call.
   */
  public void addBitrateSwitch() {
    bitrateSwitchOne += 1;
    bitrateSwitchTwo += 1;
  }

  public AnalyticsData getAnalyticsData() {
    return analyticsData;
  }

  public void setAnalyticsData(AnalyticsData analyticsData) {
    this.analyticsData = analyticsData;
  }

  /**
   * Replaces any previous data; the screen type comes from the item's link as AnalyticsConverter
   * derives it.
   */
  public void createAnalyticsData(Item item) {
    analyticsData = AnalyticsConverter.convertToAnalyticsData(item);
  }

  public void createAnalyticsData(GridCategory category) {
    analyticsData = AnalyticsConverter.convertToAnalyticsData(category);
  }

  public void createAnalyticsData(Screen screen) {
    analyticsData = AnalyticsConverter.convertToAnalyticsData(screen);
  }

  public String getRelatedMethod() {
    return relatedMethod;
  }

  public void setRelatedMethod(String relatedMethod) {
    this.relatedMethod = relatedMethod;
  }

  public long getClickToMediaButtonTime() {
    return clickToMediaButtonTime;
  }

  public void setClickToMediaButtonTime(long clickToMediaButtonTime) {
    this.clickToMediaButtonTime = clickToMediaButtonTime;
  }

  public long getMetadataComeTime() {
    return metadataComeTime;
  }

  public void setMetadataComeTime(long metadataComeTime) {
    this.metadataComeTime = metadataComeTime;
  }

  public long getMediaStartsToPlayTime() {
    return mediaStartsToPlayTime;
  }

  public void setMediaStartsToPlayTime(long mediaStartsToPlayTime) {
    this.mediaStartsToPlayTime = mediaStartsToPlayTime;
  }

  /**
   * Boxes the primitive field, so it never returns null.
   */
  public Long getCurrentBytesAmount() {
    return currentBytesAmount;
  }

  public AnalyticsDataHelper setCurrentBytesAmount(Long currentBytesAmount) {
    // A total below the stored one is taken as a restarted counter and zeroes both last-bytes
    // marks: stored 5000, new 200 gives marks 0 and total 200. Equal or larger totals leave the
    // marks alone; a null argument throws on unboxing.
    if (currentBytesAmount < this.currentBytesAmount) {
      lastBytesCounterOne = 0L;
      lastBytesCounterTwo = 0L;
    }
    this.currentBytesAmount = currentBytesAmount;

    return this;
  }

  public Long getLastBytesCounterOne() {
    return lastBytesCounterOne;
  }

  public AnalyticsDataHelper setLastBytesCounterOne(Long lastBytesCounterOne) {
    this.lastBytesCounterOne = lastBytesCounterOne;

    return this;
  }

  public Long getLastBytesCounterTwo() {
    return lastBytesCounterTwo;
  }

  public AnalyticsDataHelper setLastBytesCounterTwo(Long lastBytesCounterTwo) {
    this.lastBytesCounterTwo = lastBytesCounterTwo;
    return this;
  }

  public long getLastSavedTimeOne() {
    return lastSavedTimeOne;
  }

  public AnalyticsDataHelper setLastSavedTimeOne(long lastSavedTimeOne) {
    this.lastSavedTimeOne = lastSavedTimeOne;

    return this;
  }

  public long getLastSavedTimeTwo() {
    return lastSavedTimeTwo;
  }

  public AnalyticsDataHelper setLastSavedTimeTwo(long lastSavedTimeTwo) {
    this.lastSavedTimeTwo = lastSavedTimeTwo;

    return this;
  }

  public int getBitrateSwitchOne() {
    return bitrateSwitchOne;
  }

  public AnalyticsDataHelper setBitrateSwitchOne(int bitrateSwitchOne) {
    this.bitrateSwitchOne = bitrateSwitchOne;

    return this;
  }

  public int getBitrateSwitchTwo() {
    return bitrateSwitchTwo;
  }

  public AnalyticsDataHelper setBitrateSwitchTwo(int bitrateSwitchTwo) {
    this.bitrateSwitchTwo = bitrateSwitchTwo;

    return this;
  }

  public long getBufferTimeOne() {
    return bufferTimeOne;
  }

  public AnalyticsDataHelper setBufferTimeOne(long bufferTimeOne) {
    this.bufferTimeOne = bufferTimeOne;

    return this;
  }

  public long getBufferTimeTwo() {
    return bufferTimeTwo;
  }

  public AnalyticsDataHelper setBufferTimeTwo(long bufferTimeTwo) {
    this.bufferTimeTwo = bufferTimeTwo;

    return this;
  }

  public Boolean isAutoPlayed() {
    return autoPlayed;
  }

  public AnalyticsDataHelper setAutoPlayed(boolean autoPlayed) {
    this.autoPlayed = autoPlayed;

    return this;
  }
}
