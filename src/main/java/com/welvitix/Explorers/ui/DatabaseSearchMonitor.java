/*
 * Shows progress for a database search that runs on a background thread. startSearch builds a
 * MonitorThread, whose constructor creates the ProgressMonitor through createSearch on the calling
 * thread; it then starts the thread and returns the monitor at once. The thread polls the search
 * each second to post status text and terminates the monitor at the end. A MonitorListener delays
 * the progress dialog and skips it if the monitor reaches its total first.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.framework.ui.ProgressDialog;
import com.commonplatform.framework.ui.ProgressMonitor;
import com.commonplatform.idatabase.ISearch;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DatabaseSearchMonitor extends ProgressDialog{
	private static Logger m_log = LogManager.getLogger(DatabaseSearchMonitor.class);
	private ISearch m_Search = null;
	private Component m_Owner;
	private String m_Title;
	
	private DatabaseSearchMonitor(Frame parent, ProgressMonitor monitor, ISearch search) {
		super(parent, "Database Search", monitor);
		m_Search = search;
	}

	private DatabaseSearchMonitor(Dialog parent, ProgressMonitor monitor, ISearch search) {
		super(parent, monitor);
		m_Search = search;
	}

	private static class MonitorListener implements ChangeListener, ActionListener {
		ProgressMonitor monitor;
		Window owner;
		Timer timer;
	    String m_title;
	    ISearch m_Search;
			
		public MonitorListener(Window owner, String title, ProgressMonitor monitor, ISearch search) {
			this.owner = owner;
			this.monitor = monitor;
			m_title = title;
			m_Search = search;
		}

		@Override
		public void stateChanged(ChangeEvent ce) {
			ProgressMonitor monitor = (ProgressMonitor)ce.getSource();
			// The first change where current differs from total starts a single non-repeating
			// timer; later changes leave it alone because the timer is no longer null.
			if (monitor.getCurrent() != monitor.getTotal()) {
				if (timer == null) {
					timer = new Timer(monitor.getMilliSecondsToWait(), this);
					timer.setRepeats(false);
					timer.start();
				}
			} else {
				if (timer != null) {
					if (timer.isRunning()) {
						timer.stop();
					}
				}
				monitor.removeChangeListener(this);
			}
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Runs when the timer fires. The listener is detached so no further timer can start,
			// and the constructor is chosen by owner type, so the owner window must be a Frame or
			// a Dialog.
			monitor.removeChangeListener(this);
			DatabaseSearchMonitor dlg = null;
			if (owner instanceof Frame) {
				dlg = new DatabaseSearchMonitor((Frame)owner, monitor, m_Search);
			} else {
				dlg = new DatabaseSearchMonitor((Dialog)owner, monitor, m_Search);
			}
			if (m_title != null)
				dlg.setTitle(m_title);
			dlg.pack();
			// Passing null centres the dialog on the screen rather than on its owner.
			dlg.setLocationRelativeTo(null);
			dlg.setVisible(true);
		}
	}

	public static ProgressMonitor createSearch(Component owner, String title, ISearch search) {
		ProgressMonitor monitor = new ProgressMonitor(1, true, 100);
		// A component that is not a window is replaced by its enclosing window, which becomes the
		// dialog's parent.
		Window window = (owner instanceof Window) ? (Window)owner : SwingUtilities.getWindowAncestor(owner);
		monitor.addChangeListener(new MonitorListener(window, title, monitor, search));

		monitor.start("");

		return monitor;
	}
	
	private static class MonitorThread implements Runnable{
		private ProgressMonitor m_Monitor = null;
		private ISearch m_Search = null;
		private Component m_Owner;
		private String m_Title;
		private boolean m_KeepSearching = true;
		
		public MonitorThread(Component owner, String title, ISearch search){

			m_Owner = owner;			
			m_Search = search;
			m_Title = title;
		    
			// The monitor is created here, on the thread that calls startSearch, so its listener
			// is attached before the worker thread starts.
			m_Monitor = DatabaseSearchMonitor.createSearch(m_Owner, m_Title, m_Search);
			
		}
		
		public ProgressMonitor getMonitor() {
			return m_Monitor;
		}

		@Override
		public void run() {
			try{
				m_Search.start(false);
			
				// poll the search once a second and report its progress
				while(!(m_Search.complete())){
					// Sleeps before each update, so the first message appears one second after the
					// start. Another second passes after completion before terminate is called.
					Thread.sleep(1000L);
					m_Monitor.setCurrent("Found " + m_Search.getNumberVisited() + "... " + m_Search.getStatus(), 0);
				}
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			m_Monitor.terminate();	
		}
	}
	
	public static ProgressMonitor startSearch(Component owner, String title, ISearch search){
		
		MonitorThread thread = new MonitorThread(owner, title, search);
		(new Thread(thread)).start();
		return thread.getMonitor();
		
	}
}
