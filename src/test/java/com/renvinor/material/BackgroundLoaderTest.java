/*
 * Tests BackgroundLoader by running it on a worker thread with RecordingLoader, which logs each
 * load in order. Two latches let a test pause a model load midway: started signals that the load
 * has begun, and gate releases it. awaitModel polls for the model requested last, which the tests
 * use to know that earlier requests have finished. The @After hook opens the gate before stopping,
 * so a paused load can return and the worker can end.
 */
package com.renvinor.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class BackgroundLoaderTest {

  /**
   * Records each load; loadModel, but for model 0, waits at the gate once it has said it started.
   */
  static final class RecordingLoader extends BackgroundLoader {
    /**
     * Synchronized because the worker thread appends while the test thread reads the list.
     */
    final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    final CountDownLatch started = new CountDownLatch(1);
    final CountDownLatch gate = new CountDownLatch(1);

    @Override
    protected Model loadModel(long id) {
      calls.add("model " + id);
      // Model 0 returns at once, so a test can finish a load without touching the latches.
      if (id == 0) {
        return new Model() {};
      }
      started.countDown();
      try {
        // Waits at most five seconds, so a test that never opens the gate still ends.
        gate.await(5, TimeUnit.SECONDS);
      } catch (InterruptedException ex) {
        throw new RuntimeException(ex);
      }
      return new Model() {};
    }

    @Override
    protected List<TextureLevel> buildTextures(long id, int level, boolean withMipmaps) {
      calls.add("texture " + id + " " + level + " " + withMipmaps);
      return new ArrayList<TextureLevel>();
    }
  }

  private final RecordingLoader loader = new RecordingLoader();
  private final Thread worker = new Thread(loader);

  @After
  public void stopWorker() throws InterruptedException {
    // The gate opens before stop so that a load blocked in loadModel can return and join can see
    // the thread finish.
    loader.gate.countDown();
    loader.stop();
    worker.join(5000);
  }

  /** Waits until a model requested last is loaded, so everything queued before it has run. */
  private void awaitModel(long id) throws InterruptedException {
    // Up to 500 polls of 10 ms each, so about five seconds in total.
    for (int i = 0; i < 500 && loader.getModel(id) == null; i++) {
      Thread.sleep(10);
    }
    assertTrue("model " + id + " loaded", loader.getModel(id) != null);
  }

  @Test
  public void loadsInTheBackgroundUntilStopped() throws InterruptedException {
    loader.gate.countDown();
    // Both requests are queued before the worker starts, and the texture is expected to load
    // before model 1 because it was requested first.
    loader.requestTexture(2, 1, false);
    loader.requestModel(1);
    worker.start();
    awaitModel(1);
    assertTrue(loader.getTexture(2, 1) != null);
    // The test expects the loader not to be idle while loaded results are still held, and to
    // become idle once both are removed.
    assertFalse(loader.isIdle());

    loader.removeModel(1);
    loader.removeTexture(2, 1);
    assertNull(loader.getModel(1));
    assertTrue(loader.isIdle());
    loader.stop();
    worker.join(5000);
    assertFalse(worker.isAlive());
  }

  @Test
  public void removalsDuringALoadStayRemoved() throws InterruptedException {
    worker.start();
    loader.requestModel(0);
    awaitModel(0);
    loader.requestModel(1);
    assertTrue(loader.started.await(5, TimeUnit.SECONDS));
    // Model 0 is removed while model 1's load is paused; it must not reappear once that load
    // completes.
    loader.removeModel(0);
    loader.gate.countDown();
    awaitModel(1);
    assertNull(loader.getModel(0));
  }

  @Test
  public void repeatsOfQueuedOrRunningRequestsAreDropped() throws InterruptedException {
    worker.start();
    loader.requestModel(1);
    assertTrue(loader.started.await(5, TimeUnit.SECONDS));
    // Model 1 is already running and texture 5 level 0 is already queued, so each repeat is
    // expected to be dropped; the call log shows one of each.
    loader.requestModel(1);
    loader.requestTexture(5, 0, true);
    loader.requestTexture(5, 0, true);
    loader.gate.countDown();
    loader.requestModel(9);
    awaitModel(9);
    assertEquals(Arrays.asList("model 1", "texture 5 0 true", "model 9"), loader.calls);
  }

  @Test
  public void levelsAndWithMipmapsReachBuildTexturesAsGiven() throws InterruptedException {
    loader.gate.countDown();
    worker.start();
    loader.requestTexture(4, 0, false);
    loader.requestTexture(4, 1, true);
    loader.requestModel(9);
    awaitModel(9);
    assertEquals(Arrays.asList("texture 4 0 false", "texture 4 1 true", "model 9"), loader.calls);
    assertNotSame(loader.getTexture(4, 0), loader.getTexture(4, 1));

    loader.clear();
    assertNull(loader.getTexture(4, 0));
    assertNull(loader.getModel(9));
    assertTrue(loader.isIdle());
  }

  @Test
  public void stopDropsWhatIsStillQueued() throws InterruptedException {
    worker.start();
    loader.requestModel(1);
    assertTrue(loader.started.await(5, TimeUnit.SECONDS));
    loader.requestModel(2);
    loader.requestTexture(3, 0, false);
    // stop comes while model 1 is paused, so the queued model 2 and texture 3 must never reach the
    // loader.
    loader.stop();
    loader.gate.countDown();
    worker.join(5000);
    assertFalse(worker.isAlive());
    assertEquals(Arrays.asList("model 1"), loader.calls);
    assertNull(loader.getModel(2));
  }
}
