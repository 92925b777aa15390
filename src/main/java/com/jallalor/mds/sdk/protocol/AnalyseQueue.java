/*
 * Wraps a bounded blocking FIFO of FunctionUnit objects that one thread fills and another drains.
 * initQueue or setQueue must run before any other call, because the queue field starts null. put
 * waits while the queue is full and get waits while it is empty. tryGetNextFunction looks at the
 * head without removing it.
 */
package com.jallalor.mds.sdk.protocol;

import com.jallalor.mds.sdk.xml.function.FunctionStep;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.function.StepInfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AnalyseQueue
{
	private BlockingQueue<FunctionUnit> queue;

	public void initQueue(int nSize)
	{
		// The capacity is fixed at nSize, and LinkedBlockingQueue throws if nSize is below 1.
		queue = new LinkedBlockingQueue<FunctionUnit>(nSize);
	}

	// 存数据
	public void put(FunctionUnit objFunctionUnit)
	{
		try
		{
			queue.put(objFunctionUnit);
		}
		catch (InterruptedException ex)
		{
			ex.printStackTrace();
		}
	}

	// 取数据
	public FunctionUnit get()
	{
		FunctionUnit functionUnit = null;
		try
		{
			// If the waiting thread is interrupted, the trace is printed and get returns null
			// instead of a unit.
			functionUnit = queue.take();
		}
		catch (InterruptedException ex)
		{
			ex.printStackTrace();
		}
		return functionUnit;
	}

	public void clear()
	{
		queue.clear();
	}

	public int getSize()
	{
		return queue.size();
	}

	public int tryGetNextFunction()
	{
		// Zero is returned when the queue is empty or when the head unit has no first step;
		// otherwise the first step is read as a StepInfo.
		int nType = 0;
		FunctionUnit functionUnit = queue.peek();
		if (functionUnit != null)
		{
			FunctionStep step = functionUnit.getFirstStep(); 
			if(step != null)
			{
				nType = ((StepInfo) step).getStepType();
			}
		}
		return nType;
	}

	public BlockingQueue<FunctionUnit> getQueue()
	{
		return queue;
	}

	public void setQueue(BlockingQueue<FunctionUnit> queue)
	{
		this.queue = queue;
	}

}
