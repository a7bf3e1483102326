/*
 * Queues model and texture load requests from callers and runs them one at a time on the thread
 * executing run(). Each result is published into a map that getModel and getTexture read without
 * locking. Subclasses do the actual loading through loadModel and buildTextures. The queue object
 * is both the lock for every writer and the monitor the worker waits on, so each request notifies
 * it. A task stays at the head of the queue while it loads and is removed only afterwards.
 */
package com.renvinor.material;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * run() processes queued tasks in order on its own thread. Result maps are copied, changed and
 * then swapped in, never changed in place, so readers of the volatile fields always see a whole
 * map. Writers hold the queue lock, so a removal made during a load is not undone.
 */
public abstract class BackgroundLoader implements Runnable {

  /**
   * One queued request; only the fields matching its type are set, and STOP carries no data.
   */
  static final class LoadTask {
    
    enum TaskType {
      LOAD_MODEL, LOAD_TEXTURE, STOP
    };

    TaskType type;
    long textureId;
    int level;
    long modelId;

    boolean withMipmaps;
  }

  private LinkedList<LoadTask> queue;
  private volatile Map<Long, Model> models;
  private volatile Map<Long, List<TextureLevel>> textures;

  public BackgroundLoader() {
    this.queue = new LinkedList<LoadTask>();
    this.models = new HashMap<Long, Model>();
    this.textures = new HashMap<Long, List<TextureLevel>>();
  }

  protected abstract Model loadModel(long id);

  protected abstract List<TextureLevel> buildTextures(long id, int level, boolean withMipmaps);

  /**
   * Idle also requires both result maps to be empty, so finished results must be dropped with
   * removeModel, removeTexture or clear before this returns true.
   */
  public final boolean isIdle() {
    synchronized (queue) {
      return queue.isEmpty() && models.isEmpty() && textures.isEmpty();
    }
  }

  public final void requestModel(long modelId) {
    LoadTask task = new LoadTask();
    task.type = LoadTask.TaskType.LOAD_MODEL;
    task.modelId = modelId;

    synchronized (queue) {
      boolean duplicate = false;
      // The task currently loading is still at the head of the queue, so a request for something
      // already in progress also counts as a duplicate.
      for (LoadTask loadTask : queue) {
        if (loadTask.type == task.type && loadTask.modelId == task.modelId) {
          duplicate = true;
        }
      }
      if (!duplicate) {
        queue.add(task);
        queue.notify();
      }
    }
  }

  public final void requestTexture(long textureId, int level, boolean withMipmaps) {
    LoadTask task = new LoadTask();
    task.type = LoadTask.TaskType.LOAD_TEXTURE;
    task.textureId = textureId;
    task.level = level;
    task.withMipmaps = withMipmaps;

    synchronized (queue) {
      boolean duplicate = false;
      // Matches on id and level only, so a queued request that differs just in withMipmaps causes
      // the new one to be dropped.
      for (LoadTask loadTask : queue) {
        if (loadTask.type == task.type && loadTask.textureId == task.textureId
            && loadTask.level == task.level) {
          duplicate = true;
        }
      }
      if (!duplicate) {
        queue.add(task);
        queue.notify();
      }
    }
  }

  public final Model getModel(long modelId) {
    return models.get(modelId);
  }

  public final List<TextureLevel> getTexture(long textureId, int level) {
    // Key packs the level into the low four bits: textureId 3, level 2 gives (3 << 4) + 2 = 50,
    // and pairs stay distinct for levels 0 to 15. Returns null until that load has finished.
    return textures.get((textureId << 4) + level);
  }

  public final void removeModel(long modelId) {
    synchronized (queue) {
      Map<Long, Model> models = new HashMap<Long, Model>(this.models);
      models.remove(modelId);
      this.models = models;
    }
  }

  public final void removeTexture(long textureId, int level) {
    synchronized (queue) {
      Map<Long, List<TextureLevel>> textures = new HashMap<Long, List<TextureLevel>>(this.textures);
      textures.remove((textureId << 4) + level);
      this.textures = textures;
    }
  }

  public final void clear() {
    synchronized (queue) {
      this.models = new HashMap<Long, Model>();
      this.textures = new HashMap<Long, List<TextureLevel>>();
    }
  }

  @Override
  public void run() {
    boolean stopping = false;

    while (!stopping) {
      LoadTask task;

      synchronized (queue) {
        if (queue.isEmpty()) {
          try {
            // After a wakeup or interrupt the loop rechecks the queue rather than assuming a task
            // arrived.
            queue.wait();
          } catch (InterruptedException ex) {
          }
          continue;
        }
        // Peeked, not removed, so the duplicate checks still see it while it loads.
        task = queue.getFirst();
      }

      switch (task.type) {
      case LOAD_MODEL: {
        Model model = loadModel(task.modelId);
        synchronized (queue) {
          Map<Long, Model> models = new HashMap<Long, Model>(this.models);
          models.put(task.modelId, model);
          this.models = models;
        }
        break;
      }

      case LOAD_TEXTURE: {
        List<TextureLevel> levels = this.buildTextures(task.textureId, task.level, task.withMipmaps);
        synchronized (queue) {
          Map<Long, List<TextureLevel>> textures = new HashMap<Long, List<TextureLevel>>(this.textures);
          textures.put((task.textureId << 4) + task.level, levels);
          this.textures = textures;
        }
        break;
      }

      case STOP:
        stopping = true;
        break;
      }

      synchronized (queue) {
        // stop() may have cleared the queue during the load, so the head is removed only if it is
        // still this same task object; otherwise the STOP task it queued would be lost.
        if (!queue.isEmpty() && queue.get(0) == task) {
          queue.removeFirst();
        }
      }
    }
  }

  public final void stop() {
    LoadTask task = new LoadTask();
    task.type = LoadTask.TaskType.STOP;
    synchronized (queue) {
      // Pending requests are dropped so STOP is the next task taken; a load already running
      // finishes and stores its result first.
      queue.clear();
      queue.add(task);
      queue.notify();
    }
  }
}
