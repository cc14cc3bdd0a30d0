/*
 * Gathers reporting records per request type and sends them in batches. a(String) returns the open
 * record for a type from map c, creating it if needed, and the b/a methods taking a JSONObject add
 * response details to it. c(String) moves the record into pending list d and, unless flag b shows
 * a send is already queued, starts a one-shot timer that calls a(Context). b(Context) drains d
 * together with e, the record last closed by b(String). All of this static state is changed under
 * the class lock.
 */
package cn.com.chinatelecom.account.api.e;

import android.content.Context;

import cn.com.chinatelecom.account.api.CtAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import report.ReportSender;

/**
 * description：统计管理类
 */

public class f_2 {

	private static final String a = "f";
	/** 当前缓存的打点请求 */
	private static Map<String, e_2> c = new HashMap<String, e_2>();
	/** 待发送的打点数据 */
	private static List<e_2> d = new ArrayList<e_2>();
	/** 最近完成的打点数据 */
	private static e_2 e = null;
	/** 是否开启了定时任务 */
	private static int b = 0;

	/**
	 * 获取对应type的打点请求
	 *
	 * @param type
	 * @return e_2
	 */
	public static synchronized e_2 a(String type) {
		try {
			e_2 e = null;
			if (c.containsKey(type))
				e = c.get(type);

			if (e == null) {
				e = new e_2(type);
				c.put(type, e);
			}

			return e;
		} catch (Throwable e) {
			e.printStackTrace();
			// On failure the caller still gets a record to fill, but it is not put in c, so later
			// lookups for this type will not find it.
			return new e_2(type);
		}
	}

	/** 尝试发送请求 */
	private static void b(Context context) {
		if (context == null)
			return;

		try {
			List<String> data = new ArrayList<String>();
			// The records are copied and the state reset while holding the lock; the upload below
			// runs outside it so other threads are not blocked while sending.
			synchronized (f_2.class) {
				if (e != null) {
					data.add(e.toString());
					e = null;
				}

				for (e_2 entry : d)
					data.add(entry.toString());

				// Clearing the flag lets the next c(String) call schedule a new timer.
				b = 0;
				d.clear();
			}

			if (data.isEmpty())
				return;

			ReportSender.send(context, data);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * 尝试发送打点信息
	 *
	 * @param context
	 */
	public static void a(Context context) {
		b(context);
	}

	/**
	 * 请求完成
	 *
	 * @param type 请求类型
	 */
	public static synchronized void b(String type) {
		try {
			if (c.containsKey(type)) {
				e = c.get(type);
				e.b();
				c.remove(type);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * 保存打点数据
	 *
	 * @param context
	 * @param data 打点数据
	 */
	public static void a(Context context, String data) {
		ReportSender.save(context, data);
	}

	/**
	 * 记录常规结果
	 *
	 * @param type 请求类型
	 * @param json 响应数据
	 */
	public static void b(String type, JSONObject json, String mobile) {
		try {
			int result = json.optInt("result");
			String msg = json.optString("msg");

			// The mobile value is recorded only for a non-zero result.
			if (result == 0)
				a(type).a(result).e(msg);
			else
				a(type).a(result).e(msg).d(mobile);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 向该type对应的打点请求增加数据
	 *
	 * @param type 请求类型
	 * @param json 响应数据
	 */
	public static synchronized void a(String type, JSONObject json, String mobile) {
		try {
			if (c.containsKey(type)) {
				c.get(type).g(mobile);
			} else if (d.size() > 0) {
				for (e_2 entry : d) {
					if (entry.a() != null && entry.a().equals(type) && json != null) {
						json.remove("data");
						entry.g(json.toString());
						entry.g(mobile);
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * 保存请求记录，并触发定时发送
	 *
	 * @param type 请求类型
	 */
	public static void c(String type) {
		try {
			synchronized (f_2.class) {
				if (c.containsKey(type)) {
					e_2 entry = c.get(type);
					entry.b();
					d.add(entry);
					c.remove(type);
				}

				if (b == 1 || d.isEmpty()) {
					return;
				} else {
					b = 1;
				}
			}

			TimerTask task = new TimerTask() {
				public void run() {
					f_2.a(CtAuth.mContext);
				}
			};

			Timer timer = new Timer();
			// Runs once after 8000 ms (2*4*1000), so every record closed in that window goes out
			// in a single send.
			timer.schedule(task, 2 * 4 * 1000);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
