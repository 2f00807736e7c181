/*
 * Callback endpoint that accepts both GET and POST requests but only logs a debug confirmation and
 * the raw query string. It reads no body and writes nothing to the response, so the client gets
 * the container's default empty reply.
 */
package com.hp.ipg.vca.gdt.wizard.web.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class JediEmailCallbackServlet extends HttpServlet  {
	private Logger _log = Logger.getLogger(getClass());
	private static final long serialVersionUID = -2703650328041769355L;

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
    	_log.debug("\n\n JediEmailCallbackServlet::doGet(): Servlet is working properly!!! \n\n");
    	_log.debug("Request=" + req.getQueryString());
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
    	_log.debug("\n\n JediEmailCallbackServlet::doPost(): Servlet is working properly!!! \n\n");
    	// For POST, any form parameters in the body are not included in this log line; only the
    	// URL query string is.
    	_log.debug("Request=" + req.getQueryString());
    }

}
