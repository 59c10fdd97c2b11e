package net.belbetec.api.provider;

import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Keeps the base server URLs as a rotating queue. The head of the queue is the active server,
 * unless a pinned currentServer overrides it.
 */
public class BaseServerProvider {

	private final Queue<String> baseServerUrlQueue = new ConcurrentLinkedQueue<>();
	private static BaseServerProvider instance;
	private String baseServerUrl;
	private List<String> servers;

	private String currentServer = null;

	private BaseServerProvider() {
	}

	public static BaseServerProvider getInstance() {
		if (instance == null) {
			instance = new BaseServerProvider();
		}
		return instance;
	}

	public void setBaseServerUrlList(List<String> urls) {

		servers = urls;

		baseServerUrlQueue.clear();
		baseServerUrl = null;
		currentServer = null;
		if (urls != null) {
			// Shuffling changes the caller's list in place, and servers refers to that same list.
			// Each client therefore starts at a random server.
			Collections.shuffle(urls);
			baseServerUrlQueue.addAll(urls);
		}
	}

	public String getBaseServerUrl() {

		if (currentServer != null) {
			return currentServer;
		}

		// The head URL is cached on first read and only changes through updateBaseServerUrl or a new list.
		if (baseServerUrl == null && !baseServerUrlQueue.isEmpty()) {
			baseServerUrl = baseServerUrlQueue.peek();
		}
		return baseServerUrl;
	}

	public void updateBaseServerUrl() {
		//take first element from queue and add to last
		if (!baseServerUrlQueue.isEmpty()) {
			baseServerUrlQueue.offer(baseServerUrlQueue.poll());
			baseServerUrl = baseServerUrlQueue.peek();
		}
		//skip the server this instance started with while another one is available
		if (baseServerUrl != null && baseServerUrl.equals(currentServer) && baseServerUrlQueue.size() > 1) {
			updateBaseServerUrl();
		} else {
			currentServer = null;
		}
	}

	public int getBaseUrlsCount() {
		return baseServerUrlQueue.size();
	}

	public void setCurrentServer(String currentServer) {
		this.currentServer = currentServer;
	}

	/**
	 * The copy gets the same URL list, reshuffled, and is pinned to this instance's current URL.
	 */
	public BaseServerProvider getNewInstance() {
		BaseServerProvider baseServerProvider = new BaseServerProvider();
		baseServerProvider.setBaseServerUrlList(servers);
		baseServerProvider.setCurrentServer(getBaseServerUrl());
		return baseServerProvider;
	}
}
