(ns com.calrerel.clj.grid.lib.grid.servlet.default-servlet
  "Implementation of servlet.DefaultServlet: serves the web application's files."
  (:require [clojure.java.io :as io])
  (:import (javax.servlet ServletContext)
           (javax.servlet.http HttpServletRequest HttpServletResponse)))

(defn -cl-init [] [[] (atom {})])

(defn request-path
  "The request's path within the application: servlet path plus path info."
  [^HttpServletRequest request]
  (str (.getServletPath request) (.getPathInfo request)))

(defn file-resource
  "The URL of the application's file at path, or nil where there is none or it is a folder."
  [^ServletContext context ^String path]
  (when-let [url (.getResource context path)]
    (when-not (and (= "file" (.getProtocol url)) (.isDirectory (io/file url)))
      url)))

(defn -doGet [this ^HttpServletRequest request ^HttpServletResponse response]
  (let [^ServletContext context (.getServletContext this)
        path (request-path request)]
    (if-let [url (file-resource context path)]
      (do (.setContentType response (or (.getMimeType context path) "application/octet-stream"))
          (with-open [in (io/input-stream url)]
            (io/copy in (.getOutputStream response))))
      (.sendError response HttpServletResponse/SC_NOT_FOUND))))

(defn -doPost [this request response]
  (-doGet this request response))
