// 线路图页面共用：各页的 LINES 画成车站按钮
var start = null;
// 先点起点，再点终点：把两站的名称和“经度,纬度”交给 App（HHDT.share），打开地铁路线规划
function pick(el, s) {
  var tip = document.getElementById("tip");
  if (start == null) {
    start = s;
    el.className = "st on";
    tip.textContent = "起点：" + s[0] + "，请选择终点站";
    return;
  }
  if (s[0] == start[0]) {
    return;
  }
  HHDT.share(start[0], s[0], start[1] + "," + start[2], s[1] + "," + s[2]);
  start = null;
  var on = document.querySelectorAll(".st.on");
  for (var i = 0; i < on.length; i++) {
    on[i].className = "st";
  }
  tip.textContent = "请选择起点站";
}
var box = document.getElementById("lines");
LINES.forEach(function (line) {
  var h = document.createElement("h4");
  h.textContent = line.name;
  h.style.color = line.color;
  box.appendChild(h);
  var row = document.createElement("div");
  row.className = "line";
  line.stations.forEach(function (s) {
    var b = document.createElement("span");
    b.className = "st";
    b.style.borderColor = line.color;
    b.textContent = s[0];
    b.onclick = function () { pick(b, s); };
    row.appendChild(b);
  });
  box.appendChild(row);
});
