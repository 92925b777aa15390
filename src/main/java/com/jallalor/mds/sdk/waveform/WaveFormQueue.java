/*
 * Wraps a concurrent FIFO of waveform samples: producers call put and the draw thread calls get,
 * which returns null when empty and checks then polls under the queue's monitor.
 */
package com.jallalor.mds.sdk.waveform;

import java.util.concurrent.ConcurrentLinkedQueue;

public class WaveFormQueue {
    private ConcurrentLinkedQueue<Object> queue;


    public WaveFormQueue()
    {
        queue = new ConcurrentLinkedQueue<>();
    }

    public void put(Object object)
    {
        queue.add(object);

    }

    public Object get()
    {
        synchronized (queue)
        {
            if(queue.isEmpty())
            {
                return null;
            }
            return  queue.poll();
        }
    }

    public void clear()
    {
        queue.clear();
    }
    public int getSize()
    {
        return queue.size();
    }

    public boolean isEmpty()
    {
        return queue.isEmpty();
    }
}
